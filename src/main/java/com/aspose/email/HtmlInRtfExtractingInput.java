/*
 * Pulls text out of an RTF token stream into a char buffer that a caller reads through encode,
 * convert and skip. Each encode call first resumes any token left over from the previous call. It
 * then pulls tokens from the parser and routes them through dispatchToken to the group, keyword
 * and text handlers. This stops once the buffer has fewer than six free slots, the parser returns
 * 0 or the input is finished. RtfState tracks group depth, an ignored-region marker and the
 * current destination, and text reaches the buffer only while nothing is ignored and the
 * destination is DEST_UNKNOWN or DEST_OLDUNICODE. The live chars run from bufferStart to
 * bufferEnd, and buffer[bufferEnd] holds '\0'.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;

import java.util.Arrays;

/** 
 InputEncoding implementation that extract the HTML portions from an RTF file
 and hence can be used as a substream for the HTML input context
 
*/
class HtmlInRtfExtractingInput extends AbstractCharEncoder
{
	/**
	 * Replaced in the constructor by an instance with a 16-entry saved stack, since the
	 * no-argument RtfState has no saved array.
	 */
	private RtfState state = new RtfState();
	
	// state of a freshly opened group, used to detect ignorable destinations
	private boolean pendingIgnore;
	/**
	 * Set when keyword code 1 comes first in a fresh group; an unrecognised keyword after it then
	 * makes the whole group ignored.
	 */
	private boolean starSeen;
	
	private final RtfParser parser;

	/**
	 * The buffer starts at inSize + 1 chars, capped at 4096, and ensureCapacity can later grow it
	 * up to count + 6; for inSize 100 it starts at 101 chars.
	 */
	public HtmlInRtfExtractingInput(RtfParser parser, int inSize)
	{
		this.parser = parser;
		state = new RtfState(16);
		count = inSize;
		buffer = new char[(int)(IntMath.min(inSize + 1L, 4096L))];
	}

	private char[] buffer;
	private int bufferStart;
	private int bufferEnd;

	/**
	 * Returns false only when more room is needed but the buffer already has its maximum length of
	 * count + 6. Otherwise it either grows the buffer or compacts the live chars to index 0, and
	 * returns true.
	 */
	private boolean ensureCapacity()
	{
		if (buffer.length - (bufferEnd - bufferStart) < 6 || bufferStart < 1 && buffer.length < count + 1L)
		{
			if (buffer.length >= count + 5L + 1L)
				return false;
			// Doubling is capped at count + 6: with count 10000 a 4096-char buffer grows to 8192,
			// and the next growth to 10006.
			long newLen = buffer.length * 2;
			if (newLen > count + 5L + 1L)
				newLen = count + 5L + 1L;
			if (newLen > Integer.MAX_VALUE)
				newLen = Integer.MAX_VALUE;
			char[] newBuf = new char[(int)newLen];
			// blockCopy takes byte offsets, so char indices are doubled, and the +1 carries the
			// '\0' terminator along.
			com.aspose.email.internal.b.ArrayCopier.blockCopy(Array.boxing(buffer), bufferStart * 2, Array.boxing(newBuf), 0, (bufferEnd - bufferStart + 1) * 2);
			buffer = newBuf;
			bufferEnd -= bufferStart;
			bufferStart = 0;
		}
		else
		{
			// There is enough room, so the live chars are shifted to index 0 to reclaim the prefix
			// already consumed through skip.
			com.aspose.email.internal.b.ArrayCopier.blockCopy(Array.boxing(buffer), bufferStart * 2, Array.boxing(buffer), 0, (bufferEnd - bufferStart + 1) * 2);
			bufferEnd -= bufferStart;
			bufferStart = 0;
		}
		return true;
	}

	/**
	 * A token that could not be fully written because the buffer filled. encode hands it back to
	 * extractText (kind 5) or writeText before pulling new tokens.
	 */
	private ElementSource pendingToken;

	/**
	 * Callers keep at least six free slots before calling, so a short string plus its terminator
	 * fits.
	 */
	private void appendText(String s)
	{
		// .. possible but extremely unlikely that the length of s exceeds 5 at the moment - hence ignored.
		StringHelper.copyTo(s, 0, buffer, bufferEnd, s.length());
		bufferEnd += s.length();
		buffer[bufferEnd] = '\0';
	}

	/// <summary>
	/// The RTF destination we are currently handling.
	/// </summary>
	private static final byte
		DEST_UNKNOWN = 0,
		DEST_HTMLTAG = 1,
		DEST_HTMLRTF = 2,
		DEST_HTMLBASE = 3,
		DEST_URLTAG = 4,
		DEST_FONTTBL = 12,
		DEST_OLDUNICODE = 33;

	/**
	 * Set by keyword 152 from its integer parameter. While it is true, keyword output and
	 * DEST_UNKNOWN text are dropped, but DEST_OLDUNICODE text still passes through writeText.
	 */
	private boolean hiddenText;

	/**
	 * Token kind 1 closes all nested groups and sets done, kinds 2 and 3 open and close groups,
	 * and kind 5 handles keywords. Kind 7 handles text, and every other kind adds nothing. The
	 * handlers read the current token again from parser.getToken().
	 */
	private void dispatchToken(int token)
	{
		switch (token)
		{

			case 0:
				//$FALL-THROUGH$
			case 6:
				{
					break;
				}

			case 1:
				{
					finish();
					break;
				}

			case 2:
				{
					openGroup();
					return;
				}

			case 3:
				{
					closeGroup();
					return;
				}

			case 4:
				{
					skipToken(parser.getToken());
					return;
				}

			case 5:
				{
					extractText(parser.getToken());
					return;
				}

			case 7:
				{
					writeText(parser.getToken());
					return;
				}

			default:
				{
					return;
				}
		}
	}

	/**
	 * Inside an ignored region only the depth changes. Otherwise pendingIgnore lets the group's
	 * first keyword choose a destination or mark the group ignored.
	 */
	private void openGroup()
	{
		state.pushGroup();
		if (state.isIgnoring())
		{
			// skip
		}
		else
		{
			pendingIgnore = true;
			starSeen = false;
		}
	}

	private void skipToken(ElementSource token)
	{
	}

	/**
	 * An ignored group is entered with two pushes, so its closing brace pops twice. For example,
	 * opening at depth 3 gives ignoreDepth 3 and depth 4; closing pops to 3, clears ignoreDepth,
	 * then pops to 2. Inner groups of the region pop once and return.
	 */
	private void closeGroup()
	{
		if (state.isIgnoring())
		{
			state.popGroup();
			// check if we left an ignore
			if (state.isIgnoring())
				return;
		}
		pendingIgnore = false;
		if (state.isNested())
			state.popGroup();
		return;
	}

	/**
	 * While nested, each closeGroup call lowers depth by at least one, so the loop ends at depth 1
	 * or below, and done then stops encode's token loop.
	 */
	private void finish()
	{
		// no-op if not nested
		while (state.isNested())
			closeGroup();
		done = true;
		return;
	}

	/**
	 * Walks every keyword of the token. While pendingIgnore is set, the first keyword other than
	 * code 1 decides the group. Codes 15, 24, 49, 245 and 314, or an unknown code after code 1,
	 * mark it ignored and drop the rest of the token. The destination codes set state and skip the
	 * output switch.
	 */
	private void extractText(ElementSource token)
	{
		if (state.isIgnoring())
			return;
		ElementSource.KeywordEnumerator tokEnumer = token.getKeywords().getItems().getEnumerator();
		while (tokEnumer.moveNext())
		{
			ElementRef lr = tokEnumer.getCurrent().getKeyword();

			if (pendingIgnore)
			{
				// it might be a Star.. it might not
				if (lr.readShort() == 1)
				{
					starSeen = true;
					continue;
				}
				pendingIgnore = false;

				// the keyword tells its own story
				switch (lr.readShort())
				{

					case 15:
						//$FALL-THROUGH$
					case 24:
						//$FALL-THROUGH$
					case 49:
						//$FALL-THROUGH$
					case 245:
						//$FALL-THROUGH$
					case 314:
						{
							// ignorable / step down
							state.pushIgnoredGroup();
							return;
						}

					case 174:
						{
							// DEST_HTMLTAG and DEST_URLTAG are taken only from DEST_UNKNOWN, and
							// DEST_HTMLRTF and DEST_HTMLBASE only from DEST_HTMLTAG.
							if (state.getDestination() == DEST_UNKNOWN)
								state.setDestination(DEST_HTMLTAG);
							continue;
						}

					case 176:
						{
							state.setDestination(DEST_OLDUNICODE);
							continue;
						}

					case 209:
						{
							if (state.getDestination() == DEST_HTMLTAG)
								state.setDestination(DEST_HTMLRTF);
							continue;
						}

					case 251:
						{
							if (state.getDestination() == DEST_UNKNOWN)
								state.setDestination(DEST_URLTAG);
							continue;
						}

					case 267:
						{
							if (state.getDestination() == DEST_HTMLTAG)
								state.setDestination(DEST_HTMLBASE);
							continue;
						}

					case 318:
						{
							state.setDestination(DEST_FONTTBL);
							continue;
						}

					default:
						{
							// an unknown destination after a star is ignored
							if (starSeen)
							{
								state.pushIgnoredGroup();
								return;
							}
							break;
						}
				}
			} // if(pendingIgnore)

			switch (lr.readShort())
			{

				case 40:
				case 47:
				case 67:
					{
						if (!hiddenText)
							if (state.getDestination() == DEST_UNKNOWN || state.getDestination() == DEST_OLDUNICODE)
								appendText(ResourceStringDecoder.decode(new byte[]{-22, 19}));
						break;
					}

				case 118:
					{
						if (!hiddenText)
							if (state.getDestination() == DEST_UNKNOWN || state.getDestination() == DEST_OLDUNICODE)
								appendText("\t");
						break;
					}

				case 125:
					{
						if (!hiddenText)
							if (state.getDestination() == DEST_UNKNOWN || state.getDestination() == DEST_OLDUNICODE)
								appendText("\t");
						break;
					}

				case 152:
					{
						hiddenText = lr.readInt() != 0;
						break;
					}

				default:
					{
						break;
					}
			}

			// there is a small possibility that text could get cramped, but
			// at least the encoding is not compromised by overflowing our buffer.
			if (buffer.length - bufferEnd < 6)
			{
				// The whole token is kept, so on the next encode call extractText starts again
				// from its first keyword.
				pendingToken = token;
				return;
			}
		}
		pendingToken = null;
		return;
	}

	/**
	 * Reads at most free - 1 chars so the terminator fits. When the read fills up to the last
	 * slot, the span is kept as pendingToken so its reader is read again on the next call. Other
	 * destinations drop the text and clear pendingIgnore.
	 */
	private void writeText(ElementSource textSpan)
	{
		if (state.isIgnoring())
			return;
		switch (state.getDestination())
		{

			case DEST_UNKNOWN:
				{
					if (hiddenText)
						return;
					break;
				}

			case DEST_OLDUNICODE:
				{
					break;
				}

			default:
				{
					// no source text for other destinations
					pendingIgnore = false;
					return;
				}
		}
		textSpan.setConsumed(true);
		int saved = textSpan.getTextReader().read(buffer, bufferEnd, buffer.length - bufferEnd - 1);
		bufferEnd += saved;
		buffer[bufferEnd] = '\0';
		
		if (bufferEnd == buffer.length - 1)
		{
			// don't consume the span..
			pendingToken = textSpan;
		}
		else
		{
			pendingToken = null;
		}
	}

	/**
	 * Before reading, fewer than six free slots trigger ensureCapacity. If it returns false, the
	 * call returns true without adding anything.
	 */
	@Override
	public boolean encode(char[][] chars, int[] charIndex, int[] charCount, int[] charsDecoded)
	{
		if (buffer.length - bufferEnd < 6)
		{
			if (!ensureCapacity())
				return true;
		}
		int oldEnd = bufferEnd;
		if (pendingToken != null)
		{
			if (pendingToken.getTokenKind() == 5)
				extractText(pendingToken);
			else
				writeText(pendingToken);
		}
		int tok;
		while (!done && buffer.length - bufferEnd >= 6)
		{
			tok = parser.nextToken();
			if (tok == 0)
				break;
			dispatchToken(tok);
		}
		chars[0] = buffer;
		// When the caller's window start differs from bufferStart, charCount is shifted by the
		// same offset: charIndex 40, charCount 100 and bufferStart 0 give charCount 60 and
		// charIndex 0.
		if (charIndex[0] != bufferStart)
		{
			charCount[0] = bufferStart + (charCount[0] - charIndex[0]);
			charIndex[0] = bufferStart;
		}
		charsDecoded[0] = bufferEnd;
		
		// With no new chars the result is done, so it is false while input remains; otherwise it
		// is true.
		if (charsDecoded[0] == oldEnd)
			return done;
		else
			return true;
	}

	/**
	 * Moves the tail that starts at byteIndex down to index size, dropping the chars between them.
	 * For example, bufferEnd 10, byteIndex 7 and size 5 copy 3 chars and leave bufferEnd at 8.
	 * When byteIndex equals bufferEnd, the buffer is simply cut at size.
	 */
	@Override
	public int convert(int size, int byteIndex)
	{
		if (byteIndex == bufferEnd)
		{
			bufferEnd = size;
			buffer[size] = '\0';
			return size;
		}
		com.aspose.email.internal.b.ArrayCopier.blockCopy(Array.boxing(buffer), byteIndex * 2, Array.boxing(buffer), size * 2, (bufferEnd - byteIndex) * 2);
		bufferEnd = size + (bufferEnd - byteIndex);
		buffer[bufferEnd] = '\0';
		return bufferEnd;
	}

	@Override
	public void skip(int charsConsumed)
	{
		bufferStart += charsConsumed;
	}

	/**
	 * Keeps per-group destinations as a run-length stack, where current.levelsDeep counts the
	 * innermost open groups that share current.dest. From depth 0 and levelsDeep 1, two opened
	 * groups give depth 2 and levelsDeep 3. setDestination then saves {old dest, 2} and sets
	 * levelsDeep to 1. popGroup drops it to 0, restores the saved run and leaves depth 1.
	 */
	private static class RtfState extends com.aspose.email.system.Struct
	{
		private int depth;
		/**
		 * Depth recorded by pushIgnoredGroup; zero means nothing is ignored, and popGroup clears
		 * it once depth falls back to it.
		 */
		private int ignoreDepth;
		private State current = new State();
		private State[] saved;
		private int savedCount;

		public RtfState()
		{
		}

		public RtfState(int initialStack)
		{
			depth = 0;
			ignoreDepth = 0;
			current = new State();
			saved = (State[]) Array.unboxing(Array.createInstance(TypeCast.getType(State.class), initialStack));
			savedCount = 0;
			// Stack starts at state 1.
			current.levelsDeep = 1;
			current.dest = DEST_UNKNOWN;
		}

		public final byte getDestination()
		{
			return current.dest;
		}

		public final void setDestination(byte value)
		{
			saveIfNested();
			current.dest = value;
		}

		public final boolean isIgnoring()
		{
			return ignoreDepth != 0;
		}

		public final boolean isNested()
		{
			return depth > 1;
		}

		public final void pushGroup()
		{
			depth++;
			current.levelsDeep++;
			
			// levelsDeep is a short, so at 32767 the run is moved into the saved stack before it
			// can overflow.
			if (current.levelsDeep == 32767)
				spillState();
		}

		public final void pushIgnoredGroup()
		{
			ignoreDepth = depth;
			pushGroup();
		}

		public final void popGroup()
		{
			// Depth 1 and below is never popped, so the outermost level keeps its state.
			if (depth > 1)
			{
				--current.levelsDeep;
				if (current.levelsDeep == 0 && savedCount != 0)
					saved[--savedCount].CloneTo(current);
				--depth;
				if (depth == ignoreDepth)
					ignoreDepth = 0;
			}
		}

		public final void saveIfNested()
		{
			if (current.levelsDeep > 1)
				spillState();
		}

		/**
		 * Writes into saved[savedCount] with CloneTo, so that slot must already hold a State. The
		 * stored run counts one level fewer because the current group becomes a new run of length
		 * 1. The stack doubles when full.
		 */
		private void spillState()
		{
			State[] newSaved;
			if (savedCount == saved.length)
			{
				// need more space to capture saved state
				newSaved = (State[]) Array.unboxing(Array.createInstance(TypeCast.getType(State.class), savedCount * 2));
				Array.copy(Array.boxing(saved), 0, Array.boxing(newSaved), 0, savedCount);
				saved = newSaved;
			}
			current.CloneTo(saved[savedCount]);
			saved[savedCount].levelsDeep--;
			savedCount++;
			current.levelsDeep = 1;
		}

		/**
		 * The target shares this saved array instead of getting its own, so stack changes made
		 * through one are seen through the other.
		 */
		public void copyTo(RtfState target)
		{
			target.depth = this.depth;
			target.ignoreDepth = this.ignoreDepth;
			this.current.CloneTo(target.current);
			target.saved = this.saved;
			target.savedCount = this.savedCount;
		}

		public RtfState copy()
		{
			RtfState result = new RtfState();
			this.copyTo(result);
			return result;
		}

		@Override
		public Object clone()
		{
			return this.copy();
		}

		private boolean matches(RtfState arg)
		{
			return arg.depth == depth && arg.ignoreDepth == ignoreDepth && ObjectHelper.areEqual(arg.current, current) && ObjectHelper.areEqual(arg.saved, saved) && arg.savedCount == savedCount;
		}

		@Override
		public int hashCode()
		{
			final int prime = 31;
			int result = 1;
			result = prime * result + (current == null ? 0 : current.hashCode());
			result = prime * result + depth;
			result = prime * result + ignoreDepth;
			result = prime * result + Arrays.hashCode(saved);
			result = prime * result + savedCount;
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;
			if (ObjectHelper.referenceEquals(null, obj))
				return false;

			if (ObjectHelper.referenceEquals(this, obj))
				return true;

			if (!(obj instanceof RtfState))
				return false;

			return this.matches((RtfState)obj);
		}

		@Override
		public Object Clone()
		{
			return this.copy();
		}

		@Override
		public void CloneTo(Object target)
		{
			this.copyTo((RtfState)target);
		}

		/**
		 * One run of the stack: a destination and the number of nested groups it covers.
		 */
		public static class State extends com.aspose.email.system.Struct<State>
		{
			public byte dest;
			public short levelsDeep;

			static
			{
				TypeCast.registerFactory(State.class, new com.aspose.email.internal.types.ObjectFactory() {
					public State create() {
						return new State();
					}
					
					@Override
					public Object newInstance() {
						return create();
					}
				});
			}

			@Override
			public void CloneTo(State target)
			{
				target.dest = this.dest;
				target.levelsDeep = this.levelsDeep;
			}
			@Override
			public State Clone()
			{
				State result = new State();
				this.CloneTo(result);
				return result;
			}
			@Override
			public Object clone()
			{
				return this.Clone();
			}
			private boolean sameAs(State arg)
			{
				return arg.dest == dest && arg.levelsDeep == levelsDeep;
			}
			@Override
			public int hashCode()
			{
				final int prime = 31;
				int result = 1;
				result = prime * result + dest;
				result = prime * result + levelsDeep;
				return result;
			}
			
			@Override
			public boolean equals(Object obj) 
			{
				assert obj != null;				
				if (ObjectHelper.referenceEquals(null, obj))
					return false;
				
				if (ObjectHelper.referenceEquals(this, obj))
					return true;				
				
				if (!(obj instanceof State))
					return false;				
				
				return this.sameAs((State)obj);
			}
			
			public static boolean equals(State obj1, State obj2) {
				return obj1.equals(obj2);
			}
		}
	}
}
