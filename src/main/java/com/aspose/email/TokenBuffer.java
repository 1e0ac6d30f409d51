package com.aspose.email;

class TokenBuffer extends TokenBufferBase {
	
	public final int getCount() {
		return count;
	}
}
