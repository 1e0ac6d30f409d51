package com.aspose.email;

/// The participation status of an attendee, as a parameter of the attendee line; its values stand as static instances.
class TrackStatusValue extends CalendarProperty {

	private static final String NAME_TEXT = StringDecoder.decode(new byte[] {});

	/**
	 * These fixed status values are built once, when the class loads.
	 */
	public static final TrackStatusValue first
			= new TrackStatusValue(StringDecoder.decode(new byte[] {}));
	public static final TrackStatusValue second
			= new TrackStatusValue(StringDecoder.decode(new byte[] {}));
	public static final TrackStatusValue third
			= new TrackStatusValue(StringDecoder.decode(new byte[] {}));
	public static final TrackStatusValue fourth
			= new TrackStatusValue(StringDecoder.decode(new byte[] {}));

	private final String text;

	public TrackStatusValue(String s) {
		super(NAME_TEXT);
		// Stored as TextUtil.unquote returns it, which is what getValue gives back.
		this.text = TextUtil.unquote(s);
	}

	@Override
	protected String getValue() {
		return text;
	}
}
