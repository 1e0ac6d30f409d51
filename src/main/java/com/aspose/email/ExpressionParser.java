/*
 * Turns the token stream of a TemplateLexer into a list of nodes by recursive descent, holding one
 * token of lookahead in current. parse primes that token, then collects top-level nodes (text,
 * lists, calls and parenthesised expressions) until it reaches a kind-0 token. Expressions descend
 * through parseOr, parseAnd, parseEquality, parseComparison and parseUnary, and each level folds
 * its operators left to right into a BinaryOperatorNode. A syntax problem surfaces as a
 * TemplateParseException carrying a line and column; the kind-9 form recovers from it by falling
 * back to literal text.
 */
package com.aspose.email;

import com.aspose.email.internal.core.EncodingHelper;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.EnumExtensions;

class ExpressionParser
{
	private final TemplateLexer lexer;
	private Token current;
	private final RangeList nodes;

	public ExpressionParser(TemplateLexer lexer)
	{
		this.lexer = lexer;
		this.nodes = new RangeList();
	}

	private Token advance()
	{
		// Returns the token just consumed, while current moves on to the next one.
		Token old = this.current;
		current = lexer.nextToken();
		return old;
	}

	private Token expect(int expected)
	{
		Token old = this.current;
		current = lexer.nextToken();
		// The check happens after moving on, so the error reports the position of the token that
		// follows the mismatched one.
		if (old.getKind() != expected)
		{
			throw new TemplateParseException(StringHelper.concat(new String[]{}), this.current.getLine(), this.current.getColumn());
		}
		return old;
	}

	private Token peek()
	{
		return this.current;
	}

	public final RangeList parse()
	{
		// The same list instance is reused, so a later parse call clears the result of an earlier
		// one.
		this.nodes.clear();

		// Loads the first token; before this call, current is null.
		advance();

		while (true)
		{
			IndexRange node = parseNode();
			if (node == null)
			{
				break;
			}

			nodes.add(node);
		}

		return nodes;
	}

	private IndexRange parseNode()
	{
		switch (peek().getKind())
		{
			case 3:
				{
					TextNode2 textNode = new TextNode2(peek().getLine(), peek().getColumn(), peek().getText());
					advance();
					return textNode;
				}
			case 0:
				return null;
			case 4:
				return parseList();
			case 7:
				return parseCall();
			case 9:
				{
					// The lexer state and the current token are saved so that a failed parse can
					// rewind to the kind-9 token.
					IntQuintuple state = lexer.saveState().copy();
					Token errorState = this.current;
					try
					{
						return parseParenthesized();
					}
					catch (TemplateParseException ex)
					{
						// Not a valid expression: rewind and emit the '#' as literal text.
						this.current = errorState;

						// The restored copy has its level reset to 0 before the lexer takes it
						// back.
						state.level = 0;
						lexer.restoreState(state.copy());
						advance();

						TextNode2 textNode = new TextNode2(peek().getLine(), peek().getColumn(), StringHelper.concat(new String[]{"#", peek().getText()}));
						advance();
						return textNode;
					}

				}
			default:
				throw new TemplateParseException(StringHelper.concat(new String[]{ByteStrings.decode(new byte[]{}), EnumExtensions.toString(NumericEnum.class, peek().getKind())}), this.peek().getLine(), this.peek().getColumn());
		}
	}

	private KeywordNode parseCall()
	{
		expect(7);
		Token method = expect(2);
		expect(5);
		return new KeywordNode(method.getLine(), method.getColumn(), method.getText());
	}

	private ExchangeRangedValue parseParenthesized()
	{
		expect(9);
		ExchangeRangedValue node = parseExpression();
		expect(10);
		return node;
	}

	private GroupNode parseList()
	{
		expect(4);
		Token name = expect(2);
		GroupNode list = new GroupNode(name.getLine(), name.getColumn(), name.getText());

		// Zero or more entries follow the name, each starting with a kind-2 token.
		while (peek().getKind() == 2)
		{
			list.getChildren().add(parseEntry());
		}

		// Kind 5 and kind 6 both end the list, but only kind 6 marks it closed; any other kind
		// fails.
		if (peek().getKind() == 5)
		{
			advance();
		}
		else if (peek().getKind() == 6)
		{
			advance();
			list.setClosed(true);
		}
		else
		{
			throw new TemplateParseException(StringHelper.concat(new String[]{ByteStrings.decode(new byte[]{}), com.aspose.email.system.Enum.getName(NumericEnum.class, peek().getKind())}), peek().getLine(), peek().getColumn());
		}

		return list;
	}

	private NamedEntry parseEntry()
	{
		Token name = expect(2);
		expect(8);

		ExchangeRangedValue value = null;

		// An entry's value must be a collection; anything else fails.
		if (peek().getKind() == 27)
		{
			value = parseCollection();
			NamedEntry entry = new NamedEntry(name.getText(), value);
			return entry;
		}

		throw new TemplateParseException(StringHelper.concat(new String[]{ByteStrings.decode(new byte[]{}), com.aspose.email.system.Enum.getName(NumericEnum.class, peek().getKind()), ByteStrings.decode(new byte[]{})}), peek().getLine(), peek().getColumn());
	}

	private ExchangeRangedValue parseCollection()
	{
		Token lbracket = expect(27);
		ContainerNode node = new ContainerNode(lbracket.getLine(), lbracket.getColumn());

		while (true)
		{
			Token token = peek();
			if (token.getKind() == 28)
			{
				advance();
				break;
			}

			// Reaching the end of input inside a collection fails rather than returning a partial
			// node.
			if (token.getKind() == 0)
			{
				throw new TemplateParseException(ByteStrings.decode(new byte[]{}), token.getLine(), token.getColumn());
			}

			if (token.getKind() == 29)
			{
				advance();
				node.addChild(new TextNode(token.getLine(), token.getColumn(), token.getText()));
			}
			else if (token.getKind() == 9)
			{
				ExchangeRangedValue expr = parseParenthesized();
				node.addChild(expr);
			}
			else
			{
				throw new TemplateParseException(StringHelper.concat(new String[]{}), token.getLine(), token.getColumn());
			}
		}

		// A single child is returned unwrapped. For example, one text piece yields that TextNode
		// itself, while zero or several children yield the ContainerNode.
		return node.getCount() == 1 ? node.getChild(0) : (ExchangeRangedValue)node;
	}

	private ExchangeRangedValue parseExpression()
	{
		return parseOr();
	}

	private ExchangeRangedValue parseOr()
	{
		ExchangeRangedValue node = parseAnd();
		while (peek().getKind() == 19)
		{
			advance();
			ExchangeRangedValue right = parseAnd();
			// Each new node takes the left operand's position, so the chain a, 19, b, 19, c builds
			// ((a b) c) at a's line and column.
			node = new BinaryOperatorNode(node.getLine(), node.getColumn(), node, 19, right);
		}
		return node;
	}

	private ExchangeRangedValue parseAnd()
	{
		ExchangeRangedValue node = parseEquality();
		while (peek().getKind() == 20)
		{
			advance();
			ExchangeRangedValue right = parseEquality();
			node = new BinaryOperatorNode(node.getLine(), node.getColumn(), node, 20, right);
		}
		return node;
	}

	private ExchangeRangedValue parseEquality()
	{
		ExchangeRangedValue node = parseComparison();
		while (peek().getKind() == 21 || peek().getKind() == 22)
		{
			Token op = advance();
			ExchangeRangedValue right = parseComparison();
			node = new BinaryOperatorNode(node.getLine(), node.getColumn(), node, op.getKind(), right);
		}
		return node;
	}

	private ExchangeRangedValue parseComparison()
	{
		ExchangeRangedValue node = parseUnary();
		// These four kinds share one level, so they bind tighter than the kind 21 and 22 level
		// above them and looser than parseUnary.
		while (peek().getKind() == 23 || peek().getKind() == 25 || peek().getKind() == 24 || peek().getKind() == 26)
		{
			Token op = advance();
			ExchangeRangedValue right = parseUnary();
			node = new BinaryOperatorNode(node.getLine(), node.getColumn(), node, op.getKind(), right);
		}
		return node;
	}

	private ExchangeRangedValue parseUnary()
	{
		if (peek().getKind() == 27)
		{
			return parseCollection();
		}

		if (peek().getKind() == 2)
		{
			Token name = advance();

			ExchangeRangedValue node = null;
			// A name followed by kind 11 is a call with arguments; otherwise it becomes a plain
			// LabeledRange.
			if (peek().getKind() == 11)
			{
				advance();
				ExchangeRangedValue[] arguments = parseArguments();
				expect(12);

				node = new NamedNode(name.getLine(), name.getColumn(), name.getText(), arguments);
			}
			else
			{
				node = new LabeledRange(name.getLine(), name.getColumn(), name.getText());
			}

			// Postfix steps chain onto the node built so far. For example, name, 13, key, 17,
			// expression, 18 yields a RangePair wrapping a ParentedNamedNode, which wraps the
			// LabeledRange.
			while (peek().getKind() == 13 || peek().getKind() == 17)
			{
				if (peek().getKind() == 13)
				{
					advance();

					Token key = expect(2);

					if (peek().getKind() == 11)
					{
						advance();
						ExchangeRangedValue[] arguments = parseArguments();
						expect(12);

						node = new GenericTypeDescriptor(key.getLine(), key.getColumn(), node, key.getText(), arguments);
					}
					else
					{
						node = new ParentedNamedNode(key.getLine(), key.getColumn(), node, key.getText());
					}
				}
				else
				{
					Token lbracket = peek();
					advance();

					ExchangeRangedValue index = parseExpression();
					expect(18);

					node = new RangePair(lbracket.getLine(), lbracket.getColumn(), node, index);
				}
			}

			return node;
		}

		if (peek().getKind() == 15)
		{
			// Number tokens are converted from their text before advancing, so the node records
			// the number token's own position.
			int number = IntParser.parse(peek().getText());
			ImapOrdinalRange node = new ImapOrdinalRange(peek().getLine(), peek().getColumn(), number);
			advance();
			return (ExchangeRangedValue)node;
		}

		if (peek().getKind() == 16)
		{
			double number = EncodingHelper.parseDouble(peek().getText());
			ScaledDimension node = new ScaledDimension(peek().getLine(), peek().getColumn(), number);
			advance();
			return (ExchangeRangedValue)node;
		}

		// Grouping adds no node of its own; the inner expression is returned directly.
		if (peek().getKind() == 11)
		{
			advance();
			ExchangeRangedValue expr = parseExpression();
			expect(12);
			return expr;
		}

		throw new TemplateParseException(StringHelper.concat(new String[]{ByteStrings.decode(new byte[]{}), com.aspose.email.system.Enum.getName(NumericEnum.class, peek().getKind()), ByteStrings.decode(new byte[]{})}), peek().getLine(), peek().getColumn());
	}

	private ExchangeRangedValue[] parseArguments()
	{
		ExchangeBoundedValueList list = new ExchangeBoundedValueList();
		int i = 0;
		// Arguments are separated by kind-14 tokens. A kind 12 right away gives an empty array;
		// with two arguments, the loop parses one, expects 14, then parses the second.
		while (peek().getKind() != 12)
		{
			if (i > 0)
			{
				expect(14);
			}

			list.add(parseExpression());
			i++;
		}

		return list.asArray();
	}
}
