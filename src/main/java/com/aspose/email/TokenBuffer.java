/*
 * Exposes the count inherited from CommandBuffer through a read-only getter.
 */
package com.aspose.email;

class TokenBuffer extends CommandBuffer {
	
	public final int getCount() {
		return count;
	}
}
