package com.aspose.email;

/// A token of a style expression, handed to the delegates that turn it into a value
/// (see <see cref="Payload"/>). Its readers name no members of it yet.
class ExpressionToken
{
}
