package com.aspose.email;

/** 
 
 Exception that carries position details along with its message.
 
*/
class PositionedAsposeException extends AsposeException {
	private final int offset;

	private final int limit;

	private int code;

	/** 
	 @param message The primary error message.
	 @param offset The offset value.
	 @param limit The limit value.
	*/
	public PositionedAsposeException(String message, int offset, int limit) {
		super(message);
		this.offset = offset;
		this.limit = limit;
	}

	/** 
	 @param message The primary error message.
	 @param offset The offset value.
	 @param limit The limit value.
	 @param code code
	*/
	public PositionedAsposeException(String message, int offset, int limit, int code) {
		super(message);
		this.offset = offset;
		this.limit = limit;
		this.code = code;
	}
}
