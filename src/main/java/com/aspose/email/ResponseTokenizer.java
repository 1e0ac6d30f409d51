/*
 * Splits a response line into tokens at spaces, CR, LF, parentheses and square brackets, keeping a
 * double-quoted run as one token. hasNext finds and marks the next token and nextToken reads the
 * marked one, so each token needs exactly one hasNext call before it is read.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ResponseTokenizer implements IGenericEnumerator
{
    final String text;
    private int start = 0;
    private int end = 0;
    
    public ResponseTokenizer(String text)
    {
        this.text = text;
    }
    
    public int nextTokens(int count, String[] tokens)
    {
        int filled;
        // Fills tokens from index 0 and returns how many were filled, which is less than count
        // when the text runs out; the array needs at least count slots.
        for (filled = 0; count > 0 && hasNext(); count--, filled++)
        {
            tokens[filled] = nextToken();
        }
        
        return filled;
    }
    
    private boolean isDelimiter(char ch)
    {
        switch (ch)
        {
        case '\n':
        case '\r':
        case ' ':
        case '(':
        case ')':
        case '[':
        case ']':
            return true;
        default:
            return false;
        }
    }
    
    @Override
    public boolean hasNext()
    {
        // Each call moves past the previous token, so two calls without a read skip a token.
        // Example: for A "b c" D the calls mark A, then the quoted run up to its closing quote,
        // then D.
        for (start = end++; start < text.length(); start++)
        {
            if (isDelimiter(text.charAt(start)))
            {
                continue;
            }
            
            end = start + 1;
            if (text.charAt(start) == '"')
            {
                // An unterminated quote runs to the end of the text.
                while (end < text.length())
                {
                    if (text.charAt(end) == '"')
                    {
                        end++;
                        break;
                    }
                    end++;
                }
            }
            else
            {
                while (end < text.length() && !isDelimiter(text.charAt(end)))
                {
                    end++;
                }
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void reset()
    {
        start = 0;
        end = 0;
    }
    
    public String nextToken()
    {
        final String token =
            StringHelper.substring(text, start, end - start);
        // Quotes are stripped only when the token is longer than 2 characters, so an empty quoted
        // pair "" stays as two quote characters.
        return token.length() > 2 &&
            token.charAt(0) == '"' &&
            token.charAt(token.length() - 1) == '"' ?
            StringHelper.substring(token, 1, token.length() - 2) :
            token;
    }
    
    @Override
    public void dispose()
    {
    }
    
    @Override
    public void remove()
    {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public Object next()
    {
        return nextToken();
    }
}
