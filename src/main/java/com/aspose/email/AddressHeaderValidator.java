/*
 * Checks whether an address header value holds a valid mailbox or mailbox list and returns the
 * first problem as a message rather than throwing it. tokenize splits the text into atoms, escaped
 * characters, quoted strings and domain literals, dropping comments. extractAngleAddresses then
 * folds everything between '<' and '>' into angle-address tokens, and checkAddresses splits the
 * rest at ',', ';' and ':' into mailboxes and groups. Each mailbox goes down through checkMailbox,
 * checkAngleAddress, checkRoute, checkAddrSpec, checkLocalPart and checkDomain to checkAtom. Every
 * check signals failure with FormatException, which validateHeader catches, so a null result means
 * the header passed.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

// Token types: 0 - atom, 1 - escaped character, 2 - quoted string, 3 - comment, 4 - angle address, 5 - domain literal.
class AddressHeaderValidator
{
    // Characters which can't be used inside of an unquoted atom.
    private static final char[] forbiddenChars = {};

    // Characters trimmed from the token text.
    private static final char[] whitespaceChars = {};

    /**
     * Single-mailbox mode: after the first list item, any further non-empty item makes the result
     * an error message; returns null when the header is valid.
     */
    static String validateMailbox(String header)
    {
        return validateHeader(header, false);
    }

    /**
     * List mode: any number of comma- or semicolon-separated mailboxes and groups are accepted;
     * returns null when every one of them is valid.
     */
    static String validateMailboxes(String header)
    {
        return validateHeader(header, true);
    }

    /**
     * Null or empty input is a caller error and throws, while text that trims to nothing is
     * reported as an ordinary validation message. Only FormatException is converted to a message;
     * the argument exceptions thrown by the helpers for null input propagate to the caller.
     */
    private static String validateHeader(String header, boolean aMultiple)
    {
        // The emptiness check runs before trimming, so null never reaches StringHelper.trim.
        if (StringHelper.isNullOrEmpty(header))
            throw new ArgumentException(ByteStrings.decode(new byte[]{}));

        header = StringHelper.trim(header, whitespaceChars);
        // After trimming, whitespace-only input lands here and becomes a message instead of
        // reaching tokenize, which would throw on empty text.
        if (StringHelper.isNullOrEmpty(header))
        {
            return StringHelper.format("{0} header is empty.", new Object[]{ByteStrings.decode(new byte[]{})});
        }

        try
        {
            // Angle addresses must be extracted before list splitting: they become type-4 tokens,
            // which checkAddresses skips, so a ',' or ':' inside "<...>" (for example in a route)
            // is never taken as a list or group separator.
            List<HeaderToken> tokens = extractAngleAddresses(tokenize(header));
            checkAddresses(tokens, aMultiple);
            // No FormatException escaped the checks, so null signals a valid header.
            return null;
        }
        catch (FormatException ex)
        {
            // The first failure found stops validation; its message is the only one reported.
            return ex.getMessage();
        }
    }

    /**
     * An item runs from offset firstItemStart in token mailboxFirstTokenIndex up to offset
     * separatorIndex in token tokenIndex. Only atom tokens are searched for separators, so a ','
     * inside a quoted string, escaped character or domain literal does not split the list. The
     * method calls itself with aMultiple true for the members of each group.
     */
    private static void checkAddresses(IGenericList<HeaderToken> tokens, boolean aMultiple)
    {
        if (tokens == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

        // Start of the unprocessed text in the first token of the current item
        int firstItemStart = 0;
        // First token of the current item
        int mailboxFirstTokenIndex = 0;
        // Currently scanned token
        int tokenIndex = 0;
        // A position of the last separator found
        int separatorIndex = -1;
        // ',' and ';' end a mailbox, ':' ends a group display name; the group itself must later be
        // closed by ';'.
        char[] separators = new char[3];
        separators[0] = ',';
        separators[1] = ';';
        separators[2] = ':';
        // Set when a group was closed by ';' or when single-mailbox mode stopped after its first
        // item. The final-item check uses it to decide whether leftover text is an extra address.
        boolean foundGroup = false;

        while (tokenIndex < tokens.size())
        {
            // Non-atom tokens cannot hold separators; they stay in the current item because later
            // slices take every token between the item start and the separator.
            if (tokens.get_Item(tokenIndex).type() != 0)
            {
                tokenIndex++;
                continue;
            }
            // The search resumes one past the previous separator in the same atom, so an atom such
            // as "a,b,c" yields each comma in turn.
            separatorIndex =
                    StringHelper.indexOfAny(tokens.get_Item(tokenIndex).text(), separators, separatorIndex + 1);
            // A miss leaves separatorIndex at -1, so the search in the next atom starts again at
            // index 0.
            if (separatorIndex < 0)
            {
                tokenIndex++;
                continue;
            }

            // Tokens of current address
            List<HeaderToken> mailboxTokens = new List<HeaderToken>();

            // The item began in an earlier token: its tail after firstItemStart comes first, then
            // every whole token before the one that holds the separator.
            if (mailboxFirstTokenIndex < tokenIndex)
            {
                // Add the rest of the first token and all tokens before the current one
                if (firstItemStart > 0)
                {
                    // If the previous separator was the last character of that token, nothing of
                    // it is left to add.
                    if (firstItemStart < tokens.get_Item(mailboxFirstTokenIndex).text().length())
                    {
                        String firstItem = StringHelper.substring(tokens.get_Item(mailboxFirstTokenIndex).text(),
                                                                  firstItemStart,
                                                                  tokens.get_Item(mailboxFirstTokenIndex).text().length() -
                                                                  firstItemStart);
                        firstItem = StringHelper.trim(firstItem, whitespaceChars);
                        if (!StringHelper.isNullOrEmpty(firstItem))
                        {
                            mailboxTokens.addItem(new HeaderToken(0, firstItem));
                        }
                    }
                    // The partly used first token has now been consumed, whether or not any text
                    // was left in it.
                    mailboxFirstTokenIndex++;
                }
                for (; mailboxFirstTokenIndex < tokenIndex; mailboxFirstTokenIndex++)
                {
                    mailboxTokens.addItem(tokens.get_Item(mailboxFirstTokenIndex));
                }
                // Text in the separator's token is now taken from its start, because the item
                // began in an earlier token.
                firstItemStart = 0;
            }

            if (separatorIndex > firstItemStart)
            {
                String firstToken = StringHelper.substring(tokens.get_Item(tokenIndex).text(), firstItemStart,
                                                           separatorIndex - firstItemStart);
                firstToken = StringHelper.trim(firstToken, whitespaceChars);
                if (!StringHelper.isNullOrEmpty(firstToken))
                {
                    mailboxTokens.addItem(new HeaderToken(0, firstToken));
                }
            }

            // The character at separatorIndex decides whether the collected tokens are a mailbox
            // or a group display name.
            switch (tokens.get_Item(tokenIndex).text().charAt(separatorIndex))
            {
                case ',':
                case ';':
                    // List item is an address
                    firstItemStart = separatorIndex + 1;
                    // An empty item, such as a leading ',' or ",,", is skipped. The continue
                    // bypasses the single-mode stop below, so empty items never count as the one
                    // allowed address, and the scan goes on in the same atom after the separator.
                    if (mailboxTokens.size() < 1)
                    {
                        // Empty item is skipped
                        continue;
                    }
                    // Throws FormatException if the collected tokens are not a valid mailbox.
                    checkMailbox(mailboxTokens);
                    break;

                // Text before ':' is the group's display name, so it must be made only of phrase
                // parts.
                case ':':
                    // List item is a group declaration
                    checkPhrases(mailboxTokens);
                    firstItemStart = separatorIndex + 1;
                    // Group members are collected from just after ':' in this token.
                    mailboxFirstTokenIndex = tokenIndex;
                    // When ':' ends the token, the search for ';' moves to the next token and
                    // starts at its first character.
                    if (firstItemStart == tokens.get_Item(tokenIndex).text().length())
                    {
                        firstItemStart = 0;
                        separatorIndex = -1;
                        tokenIndex++;
                    }
                    // Find the ';' which ends the group
                    while (tokenIndex < tokens.size())
                    {
                        // Inside a group only atoms are searched, and only for ';'; commas between
                        // members are left for the recursive call to split.
                        if (tokens.get_Item(tokenIndex).type() != 0)
                        {
                            tokenIndex++;
                            continue;
                        }
                        // The search resumes one past the last separator found in this atom, as in
                        // the outer loop.
                        separatorIndex = StringHelper.indexOf(tokens.get_Item(tokenIndex).text(), ";",
                                                              separatorIndex + 1);
                        if (separatorIndex >= 0)
                        {
                            // Tokens of current group address
                            List<HeaderToken> groupTokens = new List<HeaderToken>();

                            // Collects the member text exactly as the outer loop collects an item:
                            // the tail of the first token, the whole tokens in between, then the
                            // text before ';'.
                            if (mailboxFirstTokenIndex < tokenIndex)
                            {
                                // Add the rest of the first token and all tokens before the current one
                                if (firstItemStart > 0)
                                {
                                    if (firstItemStart <
                                        tokens.get_Item(mailboxFirstTokenIndex).text().length())
                                    {
                                        String firstItem = StringHelper.substring(
                                                tokens.get_Item(mailboxFirstTokenIndex).text(), firstItemStart,
                                                tokens.get_Item(mailboxFirstTokenIndex).text().length() -
                                                firstItemStart);
                                        firstItem = StringHelper.trim(firstItem, whitespaceChars);
                                        if (!StringHelper.isNullOrEmpty(firstItem))
                                        {
                                            groupTokens.addItem(new HeaderToken(0, firstItem));
                                        }
                                    }
                                    mailboxFirstTokenIndex++;
                                }
                                for (; mailboxFirstTokenIndex < tokenIndex; mailboxFirstTokenIndex++)
                                {
                                    groupTokens.addItem(tokens.get_Item(mailboxFirstTokenIndex));
                                }
                                firstItemStart = 0;
                            }

                            if (separatorIndex > firstItemStart)
                            {
                                String firstToken = StringHelper.substring(tokens.get_Item(tokenIndex).text(),
                                                                           firstItemStart,
                                                                           separatorIndex - firstItemStart);
                                firstToken = StringHelper.trim(firstToken, whitespaceChars);
                                if (!StringHelper.isNullOrEmpty(firstToken))
                                {
                                    groupTokens.addItem(new HeaderToken(0, firstToken));
                                }
                            }

                            // An empty group such as "name:;" is accepted without checking any
                            // member.
                            if (groupTokens.size() > 0)
                            {
                                // Members are checked recursively in list mode, so a group may
                                // hold several comma-separated mailboxes.
                                checkAddresses(groupTokens, true);
                            }

                            // The outer loop resumes in the same atom just after ';', with
                            // separatorIndex still pointing at it.
                            firstItemStart = separatorIndex + 1;
                            foundGroup = true;
                            break;
                        }
                        tokenIndex++;
                    }
                    // Reaching the end of the tokens without a ';' leaves foundGroup unset, which
                    // means the group was never closed.
                    if (!foundGroup)
                    {
                        // A group must end with ';'
                        HeaderToken mailbox = new HeaderToken(7, mailboxTokens);
                        throw new FormatException(StringHelper.format(
                                "{0} header contains group \"{1}\" that doesn't have ';' character at the end.",
                                new Object[]{}));
                    }
                    break;

                default:
                    break;
            }

            if (!aMultiple)
            {
                foundGroup = true;
                break;
            }
        }

        // Tokens of last address
        List<HeaderToken> lastMailboxTokens = new List<HeaderToken>();

        // Add lastItem tokens from last separator to last tokens
        if (firstItemStart > 0)
        {
            // Collects the last item from the text after the last separator to the end of the
            // token list, using the same slicing as the loop.
            if (firstItemStart < tokens.get_Item(mailboxFirstTokenIndex).text().length())
            {
                String lastItem = StringHelper.substring(tokens.get_Item(mailboxFirstTokenIndex).text(), firstItemStart,
                                                         tokens.get_Item(mailboxFirstTokenIndex).text().length() -
                                                         firstItemStart);
                lastItem = StringHelper.trim(lastItem, whitespaceChars);
                if (!StringHelper.isNullOrEmpty(lastItem))
                {
                    lastMailboxTokens.addItem(new HeaderToken(0, lastItem));
                }
            }
            // The partly used token is consumed even when its tail was empty or whitespace.
            mailboxFirstTokenIndex++;
        }

        // Add all next tokens to last tokens
        for (; mailboxFirstTokenIndex < tokens.size(); mailboxFirstTokenIndex++)
        {
            lastMailboxTokens.addItem(tokens.get_Item(mailboxFirstTokenIndex));
        }

        if (lastMailboxTokens.size() > 0)
        {
            // A header with no separator at all leaves foundGroup false, so even in single mode
            // its only item is checked as a mailbox.
            if (aMultiple || !foundGroup)
            {
                checkMailbox(lastMailboxTokens);
            }
            else
            {
                throw new FormatException(
                        "\"{0}\" header contains an email address list, but can contain only a single email address.");
            }
        }
    }

    /**
     * A mailbox is either an addr-spec or a plain phrase with no angle address. With an angle
     * address, it is an optional display-name phrase, then the angle address, then only comments.
     * The angle address's own content was already checked by extractAngleAddresses.
     */
    private static void checkMailbox(List<HeaderToken> tokens)
    {
        if (tokens == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

        // An empty token list is accepted without any check.
        if (tokens.size() < 1)
            return;

        // Finds the first angle-address token (type 4); -1 means the mailbox has no "<...>" part.
        int angleAddressIndex = tokens.findIndex(new Predicate()
        {
            @Override
            public boolean invoke(Object obj)
            {
                return isAngleAddress((HeaderToken) obj);
            }

            public boolean isAngleAddress(HeaderToken token)
            {
                return token.type() == 4;
            }
        });
        // The type-6 token wraps the whole token list only so that error messages can show the
        // address through toString.
        HeaderToken mailbox = new HeaderToken(6, tokens);
        if (angleAddressIndex < 0)
        {
            // Address isn't enclosed in <>
            // Check for an email address
            try
            {
                // An addr-spec is tried first. If it fails, the tokens are accepted as a bare
                // display-name phrase, and the addr-spec error is discarded.
                checkAddrSpec(tokens);
            }
            catch (FormatException ex1)
            {
                // Check for a display-name
                try
                {
                    checkPhrases(tokens);
                }
                catch (FormatException ex2)
                {
                    // Only the phrase error reaches the message, because it is the last
                    // interpretation tried.
                    throw new FormatException(StringHelper.format("{0} header contains invalid address \"{1}\": {2}",
                            new Object[]{ByteStrings.decode(new byte[]{}), mailbox.toString(), ex2.getMessage()}));
                }
            }
            return;
        }

        // Throw exception, if a phrase was found after an angled address
        if (tokens.findIndex(angleAddressIndex + 1, new Predicate()
        {
            @Override
            public boolean invoke(Object obj)
            {
                return isNotComment((HeaderToken) obj);
            }

            public boolean isNotComment(HeaderToken token)
            {
                // Any token after the angle address other than a comment (type 3) is rejected. The
                // found index is at least angleAddressIndex + 1, which is at least 1, so "> 0"
                // means some such token exists.
                return token.type() != 3;
            }
        }) > 0)
        {
            throw new FormatException(StringHelper.format("{0} header contains invalid address \"{1}\": {2}",
                    new Object[]{ByteStrings.decode(new byte[]{}), mailbox.toString(),
                            "phrase can't be placed after global address."}));
        }

        // Check tokens from first to angleAddressIndex for a display-name
        List<HeaderToken> phrases = new List<HeaderToken>();
        for (int i = 0; i < angleAddressIndex; i++)
        {
            phrases.addItem(tokens.get_Item(i));
        }
        checkPhrases(phrases);
    }

    /**
     * Atoms and quoted strings make up phrases; comments are allowed. Escaped characters, angle
     * addresses and domain literals make the phrase invalid.
     */
    private static void checkPhrases(List<HeaderToken> phrases)
    {
        if (phrases == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

        for (HeaderToken part : phrases)
        {
            switch (part.type())
            {
                case 0:
                    // Spaces between words are replaced with '_' because checkAtom rejects spaces.
                    // Example: the atom "John Smith" is checked as "John_Smith", so only the other
                    // characters can fail it.
                    checkAtom(StringHelper.replace(part.text(), ' ', '_'));
                    break;
                case 2:
                case 3:
                    break;
                default:
                    // The type-7 token wraps the phrase list only so the message can show it
                    // through toString.
                    HeaderToken mailbox = new HeaderToken(7, phrases);
                    throw new FormatException(StringHelper.format("{0} address contains invalid phrase \"{1}\".",
                            new Object[]{ByteStrings.decode(new byte[]{}), mailbox.toString()}));
            }
        }
    }

    /**
     * Scans for special characters. Plain text between them becomes trimmed atom tokens, and each
     * special either opens an enclosed section that readEnclosed consumes whole, escapes the next
     * character, or ends the current atom.
     */
    private static List<HeaderToken> tokenize(String header)
    {
        if (StringHelper.isNullOrEmpty(header))
            throw new ArgumentException(ByteStrings.decode(new byte[]{}));

        // The caller receives these tokens in source order; extractAngleAddresses consumes this
        // list next.
        List<HeaderToken> result = new List<HeaderToken>();
        char[] specials = new char[]{};
        int firstItem = 0;
        int nextSpecial;

        // The loop ends when no special character remains at or after firstItem.
        while ((nextSpecial = StringHelper.indexOfAny(header, specials, firstItem)) >= 0)
        {
            // Text before the special is an atom; whitespace-only text is dropped after trimming.
            if (nextSpecial > firstItem)
            {
                // token found
                String token = StringHelper.substring(header, firstItem, nextSpecial - firstItem);
                token = StringHelper.trim(token, whitespaceChars);
                if (!StringHelper.isNullOrEmpty(token))
                {
                    result.addItem(new HeaderToken(0, token));
                }
            }
            switch (header.charAt(nextSpecial))
            {
                case '"':
                    // readEnclosed returns the index just past the closing quote, so scanning
                    // continues after the quoted string.
                    firstItem = readEnclosed(header, nextSpecial, 2, result);
                    break;
                case '(':
                    // Comments are consumed here but readEnclosed adds no token for them, so they
                    // vanish from the token list.
                    firstItem = readEnclosed(header, nextSpecial, 3, result);
                    break;
                case '[':
                    // A domain literal becomes a type-5 token, which checkDomainAtoms accepts as a
                    // whole label.
                    firstItem = readEnclosed(header, nextSpecial, 5, result);
                    break;
                // Enclosed sections are consumed whole by readEnclosed, so a closing bracket seen
                // at this level has no matching opener.
                case ')':
                case ']':
                    // throw an exception, because there is no previous unclosed ( or [
                    throw new FormatException(StringHelper.format(
                            "{0} header contains unescaped unpaired character '{1}'.",
                            new Object[]{ByteStrings.decode(new byte[]{}), header.charAt(nextSpecial)}));

                case '\\':
                    // A backslash as the last character has nothing to escape.
                    if (nextSpecial == header.length() - 1)
                    {
                        throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");
                    }
                    // The escaped pair becomes a type-1 token. Because only atoms are searched for
                    // separators, an escaped ',' does not split the list. Example: a\,b gives atom
                    // "a", escaped "\,", atom "b".
                    result.addItem(new HeaderToken(1, StringHelper.concat(
                            new Object[]{"\\", header.charAt(nextSpecial + 1)})));
                    // Skips the backslash and the escaped character.
                    firstItem = nextSpecial + 2;
                    break;
                // A space only ends the current atom; it produces no token of its own.
                case ' ':
                    firstItem = nextSpecial + 1;
                    break;
                default:
                    break;
            }
        }

        // Text after the last special character becomes the final atom.
        if (firstItem < header.length())
        {
            // token found
            String token;
            token = StringHelper.substring(header, firstItem, header.length() - firstItem);
            token = StringHelper.trim(token, whitespaceChars);
            if (!StringHelper.isNullOrEmpty(token))
            {
                result.addItem(new HeaderToken(0, token));
            }
        }
        return result;
    }

    /**
     * start is the index of the opening character. Inner text is split into atoms and escaped
     * characters, checked for CR, and wrapped into one token of tokenType appended to atoms. The
     * return value is the index just past the closing character. Unknown token types throw
     * InvalidEnumArgumentException.
     */
    private static int readEnclosed(String header, int start, int tokenType, List<HeaderToken> atoms)
    {
        if (StringHelper.isNullOrEmpty(header))
            throw new ArgumentException(ByteStrings.decode(new byte[]{}));

        if (start < 0 || start >= header.length())
            throw new ArgumentOutOfRangeException(ByteStrings.decode(new byte[]{}));

        if (atoms == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

        // Each enclosed type gets its own search set; a quoted string stops only at '"' and at a
        // backslash.
        char[] specials;
        switch (tokenType)
        {
            case 2:
                // " \
                specials = new char[]{'"', '\\'};
                break;
            case 3:
                specials = new char[]{};
                break;
            case 5:
                specials = new char[]{};
                break;
            default:
                throw new InvalidEnumArgumentException(ByteStrings.decode(new byte[]{}));
        }

        // Search starts right after the opening character
        int nextSpecial = start;
        // start now marks the first inner character, while nextSpecial stays on the opener so the
        // search begins at the following character.
        start++;
        List<HeaderToken> result = new List<HeaderToken>();

        // Level of start brackets encountered
        int level = 1;

        // The search always starts at index 1 or later, so a match is never at 0 and "> 0" means a
        // match was found.
        while ((nextSpecial = StringHelper.indexOfAny(header, specials, nextSpecial + 1)) > 0)
        {
            // Inside an enclosed section a backslash escapes the next character, so an escaped '"'
            // or ')' does not close the section.
            if (header.charAt(nextSpecial) == '\\')
            {
                if (nextSpecial - start > 0)
                {
                    // unescaped token found
                    String unescaped = StringHelper.substring(header, start, nextSpecial - start);
                    unescaped = StringHelper.trim(unescaped, whitespaceChars);
                    if (!StringHelper.isNullOrEmpty(unescaped))
                    {
                        result.addItem(new HeaderToken(0, unescaped));
                    }
                }
                // An escape needs a following character; a trailing backslash leaves the section
                // unclosed and is reported here.
                if (nextSpecial == header.length() - 1)
                {
                    throw new FormatException("\"{0}\" address contains unescaped character \"\\\" at the end.");
                }

                // adds the escaped character
                result.addItem(new HeaderToken(1, StringHelper.concat(
                        new Object[]{"\\", header.charAt(nextSpecial + 1)})));

                // move token marker after a next character
                start = nextSpecial + 2;
                // nextSpecial moves onto the escaped character, so the next search starts after
                // it. Example: in "a\"b" the quote at 0 opens, the backslash at 2 escapes the
                // quote at 3, and the search resumes at 4, so only the quote at 5 closes.
                nextSpecial++;
                continue;
            }

            // Whichever closing character the search set for this type lets through ends one
            // nesting level.
            switch (header.charAt(nextSpecial))
            {
                case '\"':
                case ')':
                case ']':
                    // indicates the end of a token
                    if (--level == 0)
                    {
                        // Adds any text between the last consumed position and the closing
                        // character.
                        if (nextSpecial - start > 0)
                        {
                            // token found
                            String token = StringHelper.substring(header, start, nextSpecial - start);
                            token = StringHelper.trim(token, whitespaceChars);
                            if (!StringHelper.isNullOrEmpty(token))
                            {
                                result.addItem(new HeaderToken(0, token));
                            }
                        }

                        // check if tokens aren't containing CR characters.
                        checkNoCarriageReturn(result, tokenType);

                        // compose and add token only if it's required
                        if (tokenType != 3)
                        {
                            // Comments are checked for CR but then discarded; the other types are
                            // wrapped as one composite token holding the inner tokens.
                            atoms.addItem(new HeaderToken(tokenType, result));
                        }

                        // The caller resumes scanning just past the closing character.
                        return nextSpecial + 1;
                    }
                    break;
                // Nested opening parentheses raise the level, so a comment closes only at its
                // matching ')'.
                case '(':
                    level++;
                    break;
                case '[':
                    // A domain literal cannot contain another '['.
                    throw new FormatException(
                            "\"{0}\" header is invalid: character '[' can't be placed inside of square brackets.");
                default:
                    break;
            }
        }

        // the closing character wasn't found
        throw new FormatException(StringHelper.format("{0} header contains unescaped unpaired character '{1}'.",
                new Object[]{ByteStrings.decode(new byte[]{}), specials[0]}));
    }

    /**
     * Replaces the addresses enclosed in angle brackets with angle address tokens.
     */
    private static List<HeaderToken> extractAngleAddresses(
            IGenericList<HeaderToken> atoms)
    {
        // Tokens outside angle brackets are copied to the result unchanged. Text from '<' to the
        // matching '>', even across several tokens, becomes one type-4 token holding the inner
        // tokens. That content is checked with checkAngleAddress at once, so errors inside
        // brackets surface before list splitting.
        if (atoms == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

        // First token which wasn't moved to the result yet
        int firstItem = 0;
        // Currently scanned token
        int mailboxFirstTokenIndex = 0;
        // Position of an angle address start
        int angleAddressStart = -1;
        // Position of an angle address end
        int angleAddressEnd = 0;
        // firstItem marks the first source token not yet copied; angleAddressEnd also serves as
        // the offset in the current atom where the next bracket search begins.
        char[] specials = new char[2];
        specials[0] = '<';
        specials[1] = '>';
        List<HeaderToken> tokens = new List<HeaderToken>();
        // mailboxFirstTokenIndex is the atom being scanned; it advances only when the current atom
        // has no more brackets.
        while (mailboxFirstTokenIndex < atoms.size())
        {
            // Non-atoms cannot hold brackets; they are copied later through the firstItem range.
            if (atoms.get_Item(mailboxFirstTokenIndex).type() != 0)
            {
                mailboxFirstTokenIndex++;
                continue;
            }

            // Once the offset has passed the end of the atom, there is nothing left to search in
            // it.
            if (angleAddressEnd < atoms.get_Item(mailboxFirstTokenIndex).text().length())
            {
                angleAddressStart = StringHelper.indexOfAny(atoms.get_Item(mailboxFirstTokenIndex).text(), specials,
                                                            angleAddressEnd);
                // A bracket was found. If it is '>', it came before any '<' and is unpaired.
                if (angleAddressStart >= 0)
                {
                    // new angle bracket found

                    if (atoms.get_Item(mailboxFirstTokenIndex).text().charAt(angleAddressStart) == '>')
                    {
                        // unpaired angle bracket found
                        throw new FormatException(StringHelper.format(
                                "{0} header contains unescaped unpaired character '{1}'.",
                                new Object[]{ByteStrings.decode(new byte[]{}), '>'}));
                    }

                    // Add all previous tokens to a non-angle-address list
                    while (firstItem < mailboxFirstTokenIndex)
                    {
                        // Copies every whole token before the atom that holds '<'.
                        tokens.addItem(atoms.get_Item(firstItem));
                        firstItem++;
                    }

                    // If a non-angle-address token was found.
                    if (angleAddressStart > angleAddressEnd)
                    {
                        String angleNonAddress = StringHelper.substring(atoms.get_Item(mailboxFirstTokenIndex).text(),
                                                                        angleAddressEnd,
                                                                        angleAddressStart - angleAddressEnd);
                        angleNonAddress = StringHelper.trim(angleNonAddress, whitespaceChars);
                        if (!StringHelper.isNullOrEmpty(angleNonAddress))
                        {
                            tokens.addItem(new HeaderToken(0, angleNonAddress));
                        }
                    }
                    // The closing search starts one past '<'.
                    angleAddressEnd = angleAddressStart;

                    // Find end of the address
                    while (mailboxFirstTokenIndex < atoms.size())
                    {
                        // Non-atom tokens inside the brackets, such as quoted strings, are skipped
                        // in the search but kept through the firstItem range.
                        if (atoms.get_Item(mailboxFirstTokenIndex).type() != 0)
                        {
                            mailboxFirstTokenIndex++;
                            continue;
                        }

                        // Both brackets are searched so that a second '<' before any '>' is
                        // caught.
                        angleAddressEnd = StringHelper.indexOfAny(atoms.get_Item(mailboxFirstTokenIndex).text(),
                                                                  specials, angleAddressEnd + 1);

                        if (angleAddressEnd >= 0)
                        {
                            if (atoms.get_Item(mailboxFirstTokenIndex).text().charAt(angleAddressEnd) == '<')
                            {
                                // Double starting angle bracket found
                                throw new FormatException(
                                        "\"{0}\" address is invalid: there is no a closing angle bracket ('>') between two opening angle brackets ('<').");
                            }
                            // Index in the opening atom where the address text begins, just past
                            // '<'.
                            int addedToken = angleAddressStart + 1;

                            List<HeaderToken> hostAtoms = new List<HeaderToken>();
                            // The address spans several tokens: the opening atom's text after '<'
                            // comes first, then every token before the closing atom.
                            if (mailboxFirstTokenIndex > firstItem)
                            {
                                // Available front tokens
                                if (addedToken == 0)
                                {
                                    // Use an entire first token, because it's start is clear
                                    hostAtoms.addItem(atoms.get_Item(firstItem));
                                }
                                else if (addedToken < atoms.get_Item(firstItem).text().length())
                                {
                                    // The tail of the opening atom after '<', trimmed.
                                    String adjustedFirstToken = StringHelper.substring(
                                            atoms.get_Item(firstItem).text(), addedToken,
                                            atoms.get_Item(firstItem).text().length() - addedToken);
                                    adjustedFirstToken = StringHelper.trim(adjustedFirstToken, whitespaceChars);
                                    if (!StringHelper.isNullOrEmpty(adjustedFirstToken))
                                    {
                                        hostAtoms.addItem(new HeaderToken(0, adjustedFirstToken));
                                    }
                                }
                                // Add next tokens
                                // Skip the first token
                                firstItem++;
                                while (firstItem < mailboxFirstTokenIndex)
                                {
                                    hostAtoms.addItem(atoms.get_Item(firstItem));
                                    firstItem++;
                                }
                                // In the closing atom the address text begins at index 0.
                                addedToken = 0;
                            }

                            // Composing a host atom with all tokens found
                            String hostAtom = StringHelper.substring(atoms.get_Item(mailboxFirstTokenIndex).text(),
                                                                     addedToken, angleAddressEnd - addedToken);
                            hostAtom = StringHelper.trim(hostAtom, whitespaceChars);
                            if (!StringHelper.isNullOrEmpty(hostAtom))
                            {
                                hostAtoms.addItem(new HeaderToken(0, hostAtom));
                            }
                            // The address is validated before it is wrapped as a type-4 token.
                            checkAngleAddress(hostAtoms);
                            tokens.addItem(new HeaderToken(4, hostAtoms));
                            angleAddressStart = -1;
                            angleAddressEnd++;
                            break;
                        }
                        // No bracket in this atom. angleAddressEnd is -1 after the miss, so the
                        // next atom is searched from index 0.
                        mailboxFirstTokenIndex++;
                    }
                    // If no '>' was ever found, mailboxFirstTokenIndex has reached the end and the
                    // outer loop ends too.
                    continue;
                }
            }

            if (angleAddressEnd > 0 && angleAddressEnd < atoms.get_Item(firstItem).text().length())
            {
                // Add a non-angled-address piece of last token
                String nonAngledAddresses = StringHelper.substring(atoms.get_Item(mailboxFirstTokenIndex).text(),
                                                                   angleAddressEnd,
                                                                   atoms.get_Item(mailboxFirstTokenIndex).text()
                                                                        .length() - angleAddressEnd);
                nonAngledAddresses = StringHelper.trim(nonAngledAddresses, whitespaceChars);
                if (!StringHelper.isNullOrEmpty(nonAngledAddresses))
                {
                    tokens.addItem(new HeaderToken(0, nonAngledAddresses));
                }
                firstItem = mailboxFirstTokenIndex + 1;
                angleAddressEnd = 0;
            }
            // Moves to the next atom, with any earlier non-atoms left in the firstItem range.
            mailboxFirstTokenIndex++;
        }

        if (angleAddressStart > 0)
        {
            // Not enclosed angle bracket wasn't removed. Throw an exception.
            throw new FormatException(StringHelper.format("{0} header contains unescaped unpaired character '{1}'.",
                    new Object[]{ByteStrings.decode(new byte[]{}), '>'}));
        }

        // Copies whatever follows the last processed position, after trimming away the part of the
        // first token that an angle address already used.
        if (firstItem < atoms.size())
        {
            // new last token found
            if (angleAddressEnd > 0)
            {
                if (angleAddressEnd < atoms.get_Item(firstItem).text().length())
                {
                    String lastAtom = StringHelper.substring(atoms.get_Item(firstItem).text(), angleAddressEnd + 1,
                                                             atoms.get_Item(firstItem).text().length() -
                                                             angleAddressEnd - 1);
                    lastAtom = StringHelper.trim(lastAtom, whitespaceChars);
                    if (!StringHelper.isNullOrEmpty(lastAtom))
                    {
                        tokens.addItem(new HeaderToken(0, lastAtom));
                    }
                }
                firstItem++;
            }

            // Remaining whole tokens are copied unchanged.
            while (firstItem < atoms.size())
            {
                tokens.addItem(atoms.get_Item(firstItem));
                firstItem++;
            }
        }
        return tokens;
    }

    /**
     * Checks that the atoms don't contain CR characters.
     */
    private static void checkNoCarriageReturn(IGenericEnumerable<HeaderToken> enclosedAtoms, int type)
    {
        // Only atom tokens are inspected, so CRs inside nested composite tokens are not seen here.
        // The message reports the enclosing token type as a number.
        if (enclosedAtoms == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

        for (HeaderToken token : enclosedAtoms)
        {
            if (token.type() == 0)
            {
                for (int j = 0; j < token.text().length(); j++)
                {
                    if (token.text().charAt(j) == '\r')
                    {
                        throw new FormatException(StringHelper.format(
                                "{0} address is invalid: {1} can't contain CR char.",
                                new Object[]{ByteStrings.decode(new byte[]{}), type}));
                    }
                }
            }
        }
    }

    /**
     * Handles the route form "route:addr-spec". The first atom that contains ':' after its first
     * character splits the tokens into a route, checked by checkRoute, and a global address,
     * checked by checkAddrSpec. With no such ':', the whole content is an addr-spec.
     */
    private static void checkAngleAddress(List<HeaderToken> tokens)
    {
        if (tokens == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

        // Empty brackets "<>" pass without checks.
        if (tokens.size() < 1)
            return;

        // Look for a ':' in tokens
        for (int textIndex = 0; textIndex < tokens.size(); textIndex++)
        {
            if (tokens.get_Item(textIndex).type() == 0)
            {
                int separatorIndex = StringHelper.indexOf(tokens.get_Item(textIndex).text(), ':', 0);
                // A ':' at index 0 is treated as absent, so the scan moves on to later atoms.
                if (separatorIndex <= 0)
                {
                    // Item without ':'
                    continue;
                }

                // check route part
                List<HeaderToken> routeTokens = new List<HeaderToken>();
                // Every token before the atom with ':' belongs to the route.
                for (int i = 0; i < textIndex; i++)
                {
                    routeTokens.addItem(tokens.get_Item(i));
                }

                String token = StringHelper.substring(tokens.get_Item(textIndex).text(), 0, separatorIndex);
                token = StringHelper.trim(token, whitespaceChars);
                if (!StringHelper.isNullOrEmpty(token))
                {
                    routeTokens.addItem(new HeaderToken(0, token));
                }
                // Throws if the route part is empty or its domains are malformed.
                checkRoute(routeTokens);

                // check global address part

                List<HeaderToken> globalTokens = new List<HeaderToken>();

                // Add the rest of the atom after ':'
                separatorIndex++;
                // The text after ':' in the same atom starts the global address.
                if (separatorIndex < tokens.get_Item(textIndex).text().length())
                {
                    token = StringHelper.trim(StringHelper.substring(tokens.get_Item(textIndex).text(),
                                                                     separatorIndex), whitespaceChars);
                    if (!StringHelper.isNullOrEmpty(token))
                    {
                        globalTokens.addItem(new HeaderToken(0, token));
                    }
                }

                // Add all last tokens
                for (int i = textIndex + 1; i < tokens.size(); i++)
                {
                    globalTokens.addItem(tokens.get_Item(i));
                }

                // If there are no global tokens, then throw an exception.
                if (globalTokens.size() < 1)
                {
                    // The type-4 token wraps the bracket content only so the message can show it.
                    HeaderToken mailbox = new HeaderToken(4, tokens);
                    throw new FormatException(StringHelper.format(
                            "{0} address is invalid: a global address is expected after ':' character in {1}.",
                            new Object[]{ByteStrings.decode(new byte[]{}), mailbox.toString()}));
                }

                // Only the first route separator counts; any later ':' stays inside the addr-spec
                // checked here.
                checkAddrSpec(globalTokens);
                return;
            }
        }

        // There is no ':', so it is a global address.
        checkAddrSpec(tokens);
    }

    private static void checkRoute(List<HeaderToken> routeTokens)
    {
        if (routeTokens == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

        if (routeTokens.size() < 1)
        {
            // Empty route between angled address and ':' is wrong.
            throw new FormatException("At least 1 domain is expected in the route before ':' character.");
        }

        // The route must start with an atom whose first character is '@'.
        if (routeTokens.get_Item(0).type() != 0 ||
            routeTokens.get_Item(0).text().charAt(0) != '@')
        {
            // First item is not an atom or it doesn't start with '@'
            HeaderToken mailbox = new HeaderToken(7, routeTokens);
            throw new FormatException(StringHelper.format(
                    "{0} address contains invalid route \"{1}\": domain should start with '@' character.",
                    new Object[]{ByteStrings.decode(new byte[]{}), mailbox.toString()}));
        }

        // First token of the current domain
        int subStart = 0;
        // Start of the current domain in the text of its first token
        int lastSubStart = 1;
        // Position of the next '@'
        int domainEnd = 1;
        // Currently scanned token
        int mailDomain = 0;

        // The scan skips the leading '@' because domainEnd starts at 1; lastSubStart 1 marks the
        // first domain as starting just after it.
        while (mailDomain < routeTokens.size())
        {
            if (routeTokens.get_Item(mailDomain).type() != 0)
            {
                mailDomain++;
                continue;
            }

            // Find '@' in the atom
            domainEnd = StringHelper.indexOf(routeTokens.get_Item(mailDomain).text(), '@', domainEnd);
            // No further '@' in this atom; the domain continues into the next token.
            if (domainEnd < 0)
            {
                mailDomain++;
                continue;
            }

            List<HeaderToken> localDomainTokens = new List<HeaderToken>();

            // The current domain began in an earlier token: its tail after lastSubStart is added,
            // then every whole token in between.
            if (subStart < mailDomain)
            {
                // Add an unprocessed part of the first token.
                if (lastSubStart > 0)
                {
                    if (lastSubStart < routeTokens.get_Item(subStart).text().length())
                    {
                        String localDomain = StringHelper.substring(routeTokens.get_Item(subStart).text(),
                                                                    lastSubStart,
                                                                    routeTokens.get_Item(subStart).text().length() -
                                                                    lastSubStart);
                        localDomain = StringHelper.trim(localDomain, whitespaceChars);
                        if (!StringHelper.isNullOrEmpty(localDomain))
                        {
                            localDomainTokens.addItem(new HeaderToken(0, localDomain));
                        }
                    }
                    subStart++;
                }

                // Add all unprocessed tokens to tokens
                for (; subStart < mailDomain; subStart++)
                {
                    localDomainTokens.addItem(routeTokens.get_Item(subStart));
                }

                lastSubStart = 0;
            }

            // An '@' at index 0 leaves no text from this atom before it.
            if (domainEnd > 0)
            {
                // Add the part of the current atom before '@'
                String localDomain = StringHelper.substring(routeTokens.get_Item(mailDomain).text(), lastSubStart,
                                                            domainEnd - lastSubStart);
                localDomain = StringHelper.trim(localDomain, whitespaceChars);
                if (!StringHelper.isNullOrEmpty(localDomain))
                {
                    localDomainTokens.addItem(new HeaderToken(0, localDomain));
                }
            }

            // Check subdomain.
            if (localDomainTokens.size() < 1)
            {
                // Two '@' characters with nothing between them, as in "@a@@b", give an empty
                // domain.
                throw new FormatException("\"{0}\" address contains invalid route.");
            }

            // check the subDomain string
            checkDomain(localDomainTokens);

            // Move start of next search after the '@'
            domainEnd++;
            // The next domain starts just past this '@', and the next search in this atom starts
            // there too.
            lastSubStart = domainEnd;
        }

        // Collects the final domain after the last '@'.
        List<HeaderToken> untouchedDomainParts = new List<HeaderToken>();

        // Add lastAtom without first tokens
        if (lastSubStart > 0)
        {
            if (lastSubStart < routeTokens.get_Item(subStart).text().length())
            {
                String lastPiece = StringHelper.substring(routeTokens.get_Item(subStart).text(), lastSubStart,
                                                          routeTokens.get_Item(subStart).text().length() -
                                                          lastSubStart);
                lastPiece = StringHelper.trim(lastPiece, whitespaceChars);
                if (!StringHelper.isNullOrEmpty(lastPiece))
                {
                    untouchedDomainParts.addItem(new HeaderToken(0, lastPiece));
                }
            }
            subStart++;
        }

        // Add all last tokens
        for (; subStart < routeTokens.size(); subStart++)
        {
            untouchedDomainParts.addItem(routeTokens.get_Item(subStart));
        }

        // Throw an exception if there is no domain
        if (untouchedDomainParts.size() < 1)
        {
            // A route ending in '@', such as "@a@", has no final domain.
            throw new FormatException("\"{0}\" address contains invalid route.");
        }

        // check the domain addresses string
        checkDomain(untouchedDomainParts);
    }

    private static void checkAddrSpec(List<HeaderToken> tokens)
    {
        if (tokens == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

        // An empty token list has no address at all and is rejected.
        if (tokens.size() < 1)
        {
            throw new FormatException("\"{0}\" address contains empty global address.");
        }

        // The type-6 token wraps the whole address only so messages can show it.
        HeaderToken mailbox = new HeaderToken(6, tokens);

        int position;
        for (position = 0; position < tokens.size(); position++)
        {
            // Only atoms can hold the '@' separator; an '@' inside a quoted string does not split.
            if (tokens.get_Item(position).type() == 0)
            {
                // Find a local domain separator
                int i = StringHelper.indexOf(tokens.get_Item(position).text(), '@', 0);

                if (i >= 0)
                {
                    List<HeaderToken> extractedLocalAddr = new List<HeaderToken>();

                    // Collect all before the '@'
                    for (int j = 0; j < position; j++)
                    {
                        extractedLocalAddr.addItem(tokens.get_Item(j));
                    }

                    // Text before '@' in the same atom
                    if (i > 0)
                    {
                        String lastToken = StringHelper.trim(
                                StringHelper.substring(tokens.get_Item(position).text(), 0, i), whitespaceChars);
                        if (!StringHelper.isNullOrEmpty(lastToken))
                        {
                            // Add it to the local address part
                            extractedLocalAddr.addItem(new HeaderToken(0, lastToken));
                        }
                    }

                    // An address that starts with '@', such as "@c.d", has no local part.
                    if (extractedLocalAddr.size() < 1)
                    {
                        throw new FormatException(StringHelper.format(
                                "{0} header contains invalid address \"{1}\": local-part is not specified",
                                new Object[]{ByteStrings.decode(new byte[]{}), mailbox.toString()}));
                    }

                    // Check local_part
                    try
                    {
                        checkLocalPart(extractedLocalAddr);
                    }
                    catch (FormatException ex)
                    {
                        throw new FormatException(StringHelper.format("{0} header contains invalid address \"{1}\": {2}",
                                new Object[]{ByteStrings.decode(new byte[]{}), mailbox.toString(), ex.getMessage()}));
                    }

                    // The list is reused to collect the domain part.
                    extractedLocalAddr = new List<HeaderToken>();
                    i++;

                    // Check for rest chars after first '@'
                    if (i < tokens.get_Item(position).text().length())
                    {
                        String domainPiece = StringHelper.substring(tokens.get_Item(position).text(), i,
                                                                    tokens.get_Item(position).text().length() - i);
                        if (!StringHelper.isNullOrEmpty(domainPiece))
                        {
                            extractedLocalAddr.addItem(new HeaderToken(0, domainPiece));
                        }
                    }

                    // Then put remained tokens
                    for (i = position + 1; i < tokens.size(); i++)
                    {
                        extractedLocalAddr.addItem(tokens.get_Item(i));
                    }

                    // If no more tokens, than throw an exception
                    if (extractedLocalAddr.size() < 1)
                    {
                        throw new FormatException(StringHelper.format(
                                "{0} header contains invalid address \"{1}\": domain is not specified",
                                new Object[]{ByteStrings.decode(new byte[]{}), mailbox.toString()}));
                    }

                    // Check the domain address part
                    try
                    {
                        checkDomain(extractedLocalAddr);
                    }
                    catch (FormatException ex)
                    {
                        throw new FormatException(StringHelper.format("{0} header contains invalid address \"{1}\": {2}",
                                new Object[]{ByteStrings.decode(new byte[]{}), mailbox.toString(), ex.getMessage()}));
                    }
                    // Only the first '@' splits; any later '@' stays in the domain and is judged
                    // by checkDomain.
                    return;
                }
            }
        }

        // No '@' was found
        throw new FormatException(StringHelper.format(
                "{0} header contains invalid address \"{1}\": '@' character is missing.",
                new Object[]{ByteStrings.decode(new byte[]{}), mailbox.toString()}));
    }

    /**
     * Splits the domain into labels at '.' across atom tokens and sends each label to
     * checkDomainAtoms. Example: "mail.example.com" gives "mail", "example", then the tail "com".
     * A label with no text, as in ".a" or "a..b", throws "Subdomain is not specified.".
     */
    private static void checkDomain(IGenericList<HeaderToken> tokens)
    {
        if (tokens == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

        // First token of the current subdomain
        int startIndex = 0;

        // Start of the current subdomain in the text of its first token
        int lastStartIndex = 0;

        // Position of the last .
        int nextDotPosition = -1;

        // Currently scanned token
        int textIndex = 0;

        // startIndex and lastStartIndex mark where the current label starts; textIndex and
        // nextDotPosition mark where the scan is.
        while (textIndex < tokens.size())
        {
            // Non-atoms such as domain literals hold no dots; they become part of the current
            // label through the startIndex range.
            if (tokens.get_Item(textIndex).type() != 0)
            {
                textIndex++;
                continue;
            }

            // Find '.' in the atom
            nextDotPosition = StringHelper.indexOf(tokens.get_Item(textIndex).text(), '.', nextDotPosition + 1);
            if (nextDotPosition < 0)
            {
                textIndex++;
                continue;
            }
            List<HeaderToken> localDomainTokens = new List<HeaderToken>();

            // The label began in an earlier token: its tail after lastStartIndex is added, then
            // every whole token before the current one.
            if (startIndex < textIndex)
            {
                // Add an unprocessed part of the first token.
                if (lastStartIndex >= 0 && lastStartIndex < tokens.get_Item(startIndex).text().length())
                {
                    String localDomain = StringHelper.substring(tokens.get_Item(startIndex).text(), lastStartIndex,
                                                                tokens.get_Item(startIndex).text().length() -
                                                                lastStartIndex);
                    localDomain = StringHelper.trim(localDomain, whitespaceChars);
                    if (!StringHelper.isNullOrEmpty(localDomain))
                    {
                        localDomainTokens.addItem(new HeaderToken(0, localDomain));
                    }
                }
                lastStartIndex = 0;
                startIndex++;
                // Add all unprocessed tokens to tokens
                for (; startIndex < textIndex; startIndex++)
                {
                    localDomainTokens.addItem(tokens.get_Item(startIndex));
                }
            }
            // A dot at index 0 contributes no text from this atom. Example: in "a..b" the second
            // dot at 2 gives substring(2, 0), an empty label, which fails below.
            if (nextDotPosition > 0)
            {
                // Add the part of the current atom before '.'
                String localDomain = StringHelper.substring(tokens.get_Item(textIndex).text(), lastStartIndex,
                                                            nextDotPosition - lastStartIndex);
                localDomain = StringHelper.trim(localDomain, whitespaceChars);
                if (!StringHelper.isNullOrEmpty(localDomain))
                {
                    localDomainTokens.addItem(new HeaderToken(0, localDomain));
                }
            }

            // Check subdomain.
            if (localDomainTokens.size() < 1)
            {
                throw new FormatException("Subdomain is not specified.");
            }

            // check the subDomain string
            checkDomainAtoms(localDomainTokens);

            // set position of next substring after dot
            lastStartIndex = nextDotPosition + 1;
            // The next label starts just past the dot; if the dot was the last character, scanning
            // moves to the next token from its start.
            if (lastStartIndex == tokens.get_Item(textIndex).text().length())
            {
                // the dot was the last character, go to the next atom
                lastStartIndex = 0;
                nextDotPosition = -1;
                textIndex++;
            }
        }

        // Collects the last label, after the final dot, through the end of the tokens.
        List<HeaderToken> untouchedDomainParts = new List<HeaderToken>();

        // Add last atom without first tokens
        if (lastStartIndex > 0)
        {
            if (lastStartIndex < tokens.get_Item(startIndex).text().length())
            {
                String lastElement = StringHelper.substring(tokens.get_Item(startIndex).text(), lastStartIndex,
                                                            tokens.get_Item(startIndex).text().length() -
                                                            lastStartIndex);
                lastElement = StringHelper.trim(lastElement, whitespaceChars);
                if (!StringHelper.isNullOrEmpty(lastElement))
                {
                    untouchedDomainParts.addItem(new HeaderToken(0, lastElement));
                }
            }
            startIndex++;
        }

        // Add all next tokens
        for (; startIndex < tokens.size(); startIndex++)
        {
            untouchedDomainParts.addItem(tokens.get_Item(startIndex));
        }

        // Throw an exception if there is no subdomain
        if (untouchedDomainParts.size() < 1)
        {
            throw new FormatException("Subdomain is not specified.");
        }

        // check the domain addresses string
        checkDomainAtoms(untouchedDomainParts);
    }

    /**
     * A label that is exactly one domain literal (type 5) needs no further checks. Any other label
     * must be made only of valid atoms, so a literal mixed with other tokens fails in checkAtoms.
     */
    private static void checkDomainAtoms(IGenericList<HeaderToken> atoms)
    {
        if (atoms == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

        // check if atom is domain literal
        if (atoms.size() == 1 && atoms.get_Item(0).type() == 5)
        {
            // no any additional checkings
            return;
        }

        // Check all domain tokens
        checkAtoms(atoms);
    }

    /**
     * Checks the local-part from user@domain construction is correct. In other case exception must be thrown.
     */
    private static void checkLocalPart(IGenericList<HeaderToken> tokens)
    {
        // Splits the local part into dot-separated words with the same slicing as checkDomain,
        // sending each word to checkLocalPartAtoms. Example: "first.last" checks "first" and
        // "last"; ".a" or "a..b" throws "local-part is invalid.".
        if (tokens == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

        // First token of the current part
        int startIndex = 0;

        // Start of the current part in the text of its first token
        int lastStartIndex = 0;

        // Position of the last .
        int nextDotPosition = -1;

        // Currently scanned token
        int textIndex = 0;

        while (textIndex < tokens.size())
        {
            // Non-atom tokens such as quoted strings hold no separating dots; they join the
            // current word through the startIndex range.
            if (tokens.get_Item(textIndex).type() != 0)
            {
                textIndex++;
                continue;
            }

            // Find '.' in the atom
            nextDotPosition = StringHelper.indexOf(tokens.get_Item(textIndex).text(), '.', nextDotPosition + 1);
            if (nextDotPosition < 0)
            {
                textIndex++;
                continue;
            }
            List<HeaderToken> localDomainTokens = new List<HeaderToken>();

            // The word began in an earlier token: its tail after lastStartIndex is added, then the
            // whole tokens in between.
            if (startIndex < textIndex)
            {
                // Add an unprocessed part of the first token.
                if (lastStartIndex >= 0 && lastStartIndex < tokens.get_Item(startIndex).text().length())
                {
                    String localDomain = StringHelper.substring(tokens.get_Item(startIndex).text(), lastStartIndex,
                                                                tokens.get_Item(startIndex).text().length() -
                                                                lastStartIndex);
                    localDomain = StringHelper.trim(localDomain, whitespaceChars);
                    if (!StringHelper.isNullOrEmpty(localDomain))
                    {
                        localDomainTokens.addItem(new HeaderToken(0, localDomain));
                    }
                }
                lastStartIndex = 0;
                startIndex++;

                // Add all unprocessed tokens to tokens
                for (; startIndex < textIndex; startIndex++)
                {
                    localDomainTokens.addItem(tokens.get_Item(startIndex));
                }
            }
            // A dot at index 0 contributes no text from this atom, so two adjacent dots give an
            // empty word.
            if (nextDotPosition > 0)
            {
                // Add the part of the current atom before '.'
                String localDomain = StringHelper.substring(tokens.get_Item(textIndex).text(), lastStartIndex,
                                                            nextDotPosition - lastStartIndex);
                localDomain = StringHelper.trim(localDomain, whitespaceChars);
                if (!StringHelper.isNullOrEmpty(localDomain))
                {
                    localDomainTokens.addItem(new HeaderToken(0, localDomain));
                }
            }

            // Check the part.
            if (localDomainTokens.size() < 1)
            {
                throw new FormatException("local-part is invalid.");
            }

            checkLocalPartAtoms(localDomainTokens);

            // set position of next substring after dot
            lastStartIndex = nextDotPosition + 1;
            // When the dot ends the token, the next word starts at the beginning of the next
            // token.
            if (lastStartIndex == tokens.get_Item(textIndex).text().length())
            {
                // the dot was the last character, go to the next atom
                lastStartIndex = 0;
                nextDotPosition = -1;
                textIndex++;
            }
        }

        // The last word runs from just after the final dot to the end of the tokens.
        List<HeaderToken> untouchedDomainParts = new List<HeaderToken>();

        // Add last atom without first tokens
        if (lastStartIndex > 0)
        {
            if (lastStartIndex < tokens.get_Item(startIndex).text().length())
            {
                String lastElement = StringHelper.substring(tokens.get_Item(startIndex).text(), lastStartIndex,
                                                            tokens.get_Item(startIndex).text().length() -
                                                            lastStartIndex);
                lastElement = StringHelper.trim(lastElement, whitespaceChars);
                if (!StringHelper.isNullOrEmpty(lastElement))
                {
                    untouchedDomainParts.addItem(new HeaderToken(0, lastElement));
                }
            }
            startIndex++;
        }

        // Add all next tokens
        for (; startIndex < tokens.size(); startIndex++)
        {
            untouchedDomainParts.addItem(tokens.get_Item(startIndex));
        }

        // Throw an exception if there is no last part
        if (untouchedDomainParts.size() < 1)
        {
            throw new FormatException("local-part is invalid.");
        }

        checkLocalPartAtoms(untouchedDomainParts);
    }

    /**
     * A word that is exactly one quoted string (type 2) is accepted as is; any other word must be
     * made only of valid atoms.
     */
    private static void checkLocalPartAtoms(IGenericList<HeaderToken> atoms)
    {
        if (atoms == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

        // check if atom is a quoted string
        if (atoms.size() == 1 && atoms.get_Item(0).type() == 2)
        {
            // no any additional checkings
            return;
        }

        // Check all local-part tokens
        checkAtoms(atoms);
    }

    /**
     * Checks the atoms which are available for domain and local-part representation.
     */
    private static void checkAtoms(IGenericEnumerable<HeaderToken> atoms)
    {
        // Any non-atom token makes the label or word invalid; each atom must also pass checkAtom.
        if (atoms == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

        for (HeaderToken atom : atoms)
        {
            if (atom.type() != 0)
            {
                throw new FormatException(StringHelper.format("{0} character is found at inappropriate position.",
                        new Object[]{}));
            }
            checkAtom(atom.text());
        }
    }

    /**
     * Empty text passes. Otherwise the atom fails on a forbidden character, on a space, or on any
     * control character below ' ' (U+0000 to U+001F), including CR and LF.
     */
    private static void checkAtom(String atom)
    {
        if (StringHelper.isNullOrEmpty(atom))
            return;

        if (StringHelper.indexOfAny(atom, forbiddenChars) >= 0)
        {
            throw new FormatException(StringHelper.format("{0} character is found at inappropriate position.",
                    new Object[]{}));
        }

        // Spaces are rejected here, which is why checkPhrases swaps them for '_' before calling
        // this method.
        if (StringHelper.indexOf(atom, ' ') >= 0)
        {
            throw new FormatException(StringHelper.format("{0} character is found at inappropriate position.",
                    new Object[]{ByteStrings.decode(new byte[]{})}));
        }

        for (int i = 0; i < atom.length(); i++)
        {
            if (atom.charAt(i) < ' ')
            {
                throw new FormatException(StringHelper.format("{0} character is found at inappropriate position.",
                        new Object[]{}));
            }
        }
    }
}
