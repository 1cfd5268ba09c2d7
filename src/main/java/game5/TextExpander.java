/*
 * Turns a delimited text into formatted output. expand splits its input into entries and each
 * entry into fields, then reads the second field as a type number from 0 to 5. That number picks
 * which fixed decoded pieces and labels are placed around the first, third and fourth fields.
 * Every fixed piece comes from one of several decode wrappers; each wrapper gets the shared short
 * table plus three indices formed by XORing codeOf results with constants, and returns null unless
 * its guard count passes. Each entry's finished text overwrites result, so after expand it holds
 * the last entry that expanded without an exception, or the empty string if none did.
 */
package game5;

import game.main4.Config;
import game.main4.StringDecoder;
import game.main4.GameStateGuards;
import game.main4.ConfigAccessor;
import game.main4.StringTable;
import game.main4.Math2;
import game.main4.Constants;

public final class TextExpander {
	public Crop[] segments;
	public int startIndex;
	public int endIndex;
	public String header = GameStateGuards.emptyString();
	public int flags;
	public int width;
	public int index;
	public String footer = GameStateGuards.emptyString();
	public int depth;
	public int errorCode;
	public String separator = GameStateGuards.emptyString();
	public int count;
	/**
	 * Output of expand: reset to the empty string at the start of each call, then replaced, never
	 * appended to, by every entry that expands successfully.
	 */
	public String result = GameStateGuards.emptyString();
	public String suffix = GameStateGuards.emptyString();
	public int limit;
	public int mode;
	/**
	 * Shared by every decode call in expand through getShortTable; set by initShortTable and set
	 * to null by clears.
	 */
	private static short[] shortTable;

	static {
		// Runs before the table is built, so the registration happens even if building the table
		// were to fail.
		Static.regClass(44);
		initShortTable();
	}

	/**
	 * Installs a new array each time, so calling it after clears makes getShortTable return a
	 * table again.
	 */
	static public void initShortTable() {
		short[] shorts = { 1054, 1041, 991, 908, 2384, 1946,
				3067, 2349, 879, 829, 1930, 3229, 1244,
				2389, 2130, 2051, 2996, 329, 1084, 556,
				3104, 3186, 2286, 3205, 2763, 2604, 2827,
				2905, 1235, 1751, 2132, 2498, 2451, 1210,
				1937, 2524, 1586 };
		shortTable = shorts;
	}

	public TextExpander() {
		new ItemList();
	}

	/**
	 * Falls back to 0 when GameStateGuards.size() is not positive, so each index expand computes
	 * as codeOf(x) ^ K then equals K itself; for example code0 = 0 makes code0 ^ 0x001ac616 give
	 * 0x001ac616.
	 */
	public static int codeOf(Object obj) {
		return (GameStateGuards.size() > 0 
				?StringTable.codeFor(obj)
				:0);
	}
	/**
	 * Every decodeWith method has the same shape: cast obj to short[] and pass the three indices
	 * to one decoder, or return null when its guard fails; a non-null obj of another type throws
	 * ClassCastException.
	 */
	public static String decodeWithDecoder(Object obj, int a, int b, int c) {
		return Math2.count() > 0 
				?StringDecoder.decode((short[]) obj,a,b,c)
				:null;
	}

	/**
	 * Returns null, not the table, when Math2.count() is not positive, so all decoders then
	 * receive null.
	 */
	public static short[] getShortTable() {
		return Math2.count() > 0 
			?shortTable
			:null;
	}

	/**
	 * Inverted guard: this one decodes only when StringDecoder.count() is zero or negative, and
	 * returns null when it is positive.
	 */
	static public String decodeWithConstants(Object obj, int a, int b, int c) {
		return StringDecoder.count() <= 0 
				?Constants.decode((short[]) obj,a,b,c)
				:null;
	}

	public static String decodeWithConfig(Object obj, int a, int b, int c) {
		return Math2.count() > 0 
				?ConfigAccessor.decode((short[]) obj,a,b,c)
				:null;
	}
	public static String decodeWithGuards(Object obj, int i, int j, int k) {
		return Constants.count() > 0
				?GameStateGuards.decodeRange((short[]) obj,i,j,k)
				:null;
	}

	/**
	 * Uses >= 0 rather than > 0, so a count of 0 still decodes here.
	 */
	static public String decodeWithCodes(Object obj, int a, int b, int c) {
		return (Accessors.count() >= 0
				?Config.decodeCodes((short[]) obj,a,b,c)
				:null);
	}

	static public String decodeWithAccessors(Object obj, int a, int b, int c) {
		return Math2.count() >= 0 
				?Accessors.decode((short[]) obj,a,b,c)
				:null;
	}

	static public String decodeWithStrings(Object obj, int a, int b, int c) {
		return Accessors.count() > 0 
				?StringTable.decode((short[]) obj,a,b,c)
				:null;
	}

	/**
	 * Exceptions from reading or splitting the entry list end the call, while exceptions inside
	 * one entry skip only that entry.
	 */
	public final void expand(String str) {
		short[] obj = getShortTable();
		int code0 = codeOf(GameStateGuards.source());
		// Outer split; the delimiter is itself decoded from the table, so the entry boundaries
		// depend on the decoder state at call time.
		String[] strings = Accessors.split(str, decodeWithGuards(obj, codeOf(GameStateGuards.key1()) ^ 0x0000dbe3, codeOf(ConfigAccessor.key1()) ^ 0x0000dcbb, code0 ^ 0x001ac616));
		// Cleared before the loop so text from an earlier call never survives when no entry
		// succeeds.
		result = GameStateGuards.emptyString();
		int i1 = 0;
		while( true ) {
			String str2;
			boolean empty;
			try{
				if( i1 >= strings.length ) {
					return;
				}
				str2 = Math2.normalize( strings[i1] );
				// Entries that normalize to the empty string skip the split and build entirely and
				// go straight to the index increment.
				empty = Config.matches(str2, GameStateGuards.emptyString());
			} catch( Exception  ex3 ) {
				return;
			}
			if( !empty ) {

				String[] ss;
				try {
					short[] obj2 = getShortTable();
					int code2 = codeOf(Config.key1());
					// Second-level split of one entry into fields: ss[0] is the text to wrap,
					// ss[1] the type number, ss[2] is converted and ss[3] goes last.
					ss = Accessors.split( str2, decodeWithGuards(obj2, codeOf(Accessors.key1()) ^ 0x001aa7e0, codeOf(Math2.key1()) ^ 0x0000dc02, code2 ^ 0x001ac135) );
				} catch (Exception ex2) {
					// entries that cannot be split are skipped
					i1++;
					continue;
				}
				// Default text: for a type number outside 0 to 5, no branch runs and this raw
				// first field goes into the final assembly unchanged.
				String str6 = ss[0];

				try {
					// A non-numeric ss[1] or an entry with fewer than two fields throws, and the
					// outer catch skips the entry without touching result.
					int int2 = ConfigAccessor.parseInt(ss[1]);
					// All six branches follow the same sequence: a decoded prefix joined with str6
					// and passed through Accessors.prepare, then decoded pieces and labels()[int2
					// + 1], then converted ss[2], labels()[0], one more decoded piece and raw
					// ss[3]. For example, a type number of 2 selects labels()[3].
					if( int2 == 0 ) {
						short[] obj3 = getShortTable();
						int code1 = codeOf(Accessors.key2());

						// A null from the decoder would make the StringBuffer constructor throw
						// NullPointerException, so a failed guard here skips the entry.
						String prefix = ConfigAccessor.toText(ConfigAccessor.append(new StringBuffer(
								decodeWithConstants(obj3, codeOf(StringTable.key1()) ^ 0x0000dc25, codeOf(Math2.key2()) ^ 0x001ac5ca, code1 ^ 0x001aa4e2)), str6));
						// Type 0 places its label straight after the prefix, before any decoded
						// piece.
						StringBuffer stringBuffer =ConfigAccessor.append(new StringBuffer(Accessors.prepare(prefix)), Constants.labels()[1]);

						short[] obj4 = getShortTable();
						int code2 = codeOf(ConfigAccessor.key2());
						stringBuffer = ConfigAccessor.append(stringBuffer, decodeWithStrings(obj4, codeOf(Constants.key1()) ^ 0x0000dc86, codeOf(GameStateGuards.key3()) ^ 0x001ab29e, code2 ^ 0x001abb1a) );

						// ss[2] is read only inside the branches, so entries of other types may
						// have just two fields.
						stringBuffer = ConfigAccessor.append(stringBuffer, StringTable.convert( ss[2] ) );

						short[] obj5 = getShortTable();
						int code3 = codeOf(Math2.key3());
						stringBuffer =ConfigAccessor.append(stringBuffer, 
								decodeWithAccessors(obj5, 
										codeOf(GameStateGuards.key4()) ^ 0x001aba0c, 
										codeOf(Config.key2()) ^  0x0000dbe4, 
										code3 ^ 0x001ac1bd) );

						stringBuffer =ConfigAccessor.append(stringBuffer, 
							Constants.labels()[0] 
						);

						short[] obj6 = getShortTable();
						int code4 = codeOf(GameStateGuards.key5());

						stringBuffer =ConfigAccessor.append(stringBuffer, decodeWithConstants(obj6, 
							codeOf(Math2.key4()) ^ 0x001abde2, 
							codeOf(Math2.key5()) ^ 0x001ab242, 
							code4 ^ 0x001ab67d) 
						);
						// ss[3] is always the final field appended, so every typed entry needs at
						// least four fields or it is skipped.
						stringBuffer =ConfigAccessor.append(stringBuffer, ss[3] );
						str6 =ConfigAccessor.toText(stringBuffer);
					}
					else if( int2 == 1 ) {
						short[] obj3 = getShortTable();
						int code3 = codeOf(ConfigAccessor.key5());

						String prefix = ConfigAccessor.toText(ConfigAccessor.append(new StringBuffer(
								decodeWithAccessors(obj3, 
                                        codeOf(ConfigAccessor.key4()) ^ 0x001ac5ef, 
                                        codeOf(GameStateGuards.key6()) ^ 0x001ac1c1, 
                                        code3 ^ 0x001aa4d0)),
								str6));
						// Here, unlike type 0, the prepared prefix starts the buffer and the label
						// comes after the next decoded piece.
						StringBuffer stringBuffer = new StringBuffer(Accessors.prepare(prefix));
						
						short[] obj5 = getShortTable();
						int code5 = codeOf(Config.key3());
						stringBuffer =ConfigAccessor.append(stringBuffer, 
							decodeWithConstants(obj5, 
                                codeOf(Config.key4()) ^ 0x0000dc55, 
                                codeOf(Constants.key2()) ^ 0x001ac146, 
                                code5 ^ 0x001ab135) 
						);

						stringBuffer =ConfigAccessor.append(stringBuffer, 
								Constants.labels()[2] 
						);
						
						short[] obj6 = getShortTable();
						int code6 = codeOf(GameStateGuards.key7());
						stringBuffer =ConfigAccessor.append(stringBuffer,
							decodeWithCodes(obj6, 
                                codeOf(GameStateGuards.key8()) ^ 0x0000dcb0, 
                                codeOf(Config.key5()) ^ 0x001ac1cb, 
                                code6 ^ 0x001aabe1)
						);

						stringBuffer =ConfigAccessor.append(stringBuffer, 
							StringTable.convert( ss[2] ) 
						);

						short[] obj7 = getShortTable();
						int code7 = codeOf(StringTable.key2());
						stringBuffer =ConfigAccessor.append(stringBuffer, decodeWithCodes(obj7, 
                            codeOf(StringTable.key3()) ^ 0x001aaf92, 
                            codeOf(GameStateGuards.key9()) ^ 0x001abaa5,
                            code7 ^ 0x001ab2d8 )
						);

						stringBuffer =ConfigAccessor.append(stringBuffer, 
							Constants.labels()[0] 
						);

						short[] obj8 = getShortTable();
						int code8 = codeOf(Config.key6());
						stringBuffer =ConfigAccessor.append(stringBuffer, decodeWithConstants(obj8, 
                            codeOf(Constants.key3()) ^ 0x001ac9ce, 
                            codeOf(Config.key7()) ^ 0x001ac549, 
                            code8 ^ 0x00000f90) 
						);
						stringBuffer =ConfigAccessor.append(stringBuffer, ss[3] );

						str6 =ConfigAccessor.toText(stringBuffer);
					}
					else if( int2 == 2 ) {

						short[] obj3 = getShortTable();
						int code3 = codeOf(Accessors.key3());

						String prefix = ConfigAccessor.toText(ConfigAccessor.append(new StringBuffer(
								decodeWithGuards(obj3, 
                                    codeOf(GameStateGuards.key10()) ^ 0x001ac920, 
                                    codeOf(GameStateGuards.key11()) ^ 0x001abe61, 
                                    code3 ^ 0x001ac9f5)),
								str6));

						StringBuffer stringBuffer = new StringBuffer(Accessors.prepare(prefix));

						short[] obj5 = getShortTable();
						int code5 = codeOf(GameStateGuards.key12());
						stringBuffer =ConfigAccessor.append(stringBuffer,
								decodeWithAccessors(obj5,
                                        codeOf(ConfigAccessor.key13()) ^ 0x001aa78d,
                                        codeOf(Accessors.key4()) ^ 0x001abd89,
                                        code5 ^ 0x001aacf4 ));
						// Type 2 has the same layout as type 1, with labels()[3] and a different
						// set of decoders.
						stringBuffer =ConfigAccessor.append(stringBuffer, Constants.labels()[3] );

						short[] obj6 = getShortTable();
						int code6 = codeOf(GameStateGuards.key6());
						stringBuffer = ConfigAccessor.append(stringBuffer, decodeWithStrings(obj6, codeOf(Math2.key6()) ^ 0x001ab2d5, codeOf(GameStateGuards.key14()) ^ 0x001ac52f, code6 ^ 0x001ac0aa) );

						stringBuffer = ConfigAccessor.append(stringBuffer, StringTable.convert( ss[2] ) );

						short[] obj7 = getShortTable();
						int code7 = codeOf(Accessors.key5());
						stringBuffer = ConfigAccessor.append(stringBuffer, decodeWithGuards(obj7, codeOf(Config.key8()) ^ 0x001aba73, codeOf(StringTable.key4()) ^ 0x001ab35e, code7 ^ 0x001ab6fa) );

						stringBuffer = ConfigAccessor.append(stringBuffer, Constants.labels()[0] );

						short[] obj8 = getShortTable();

						int code8 = codeOf(StringTable.key5());
						stringBuffer = ConfigAccessor.append(stringBuffer, decodeWithCodes(obj8, codeOf(StringTable.key6()) ^ 0x001ab61f, codeOf(ConfigAccessor.key6()) ^ 0x001aa740, code8 ^ 0x001abc29) );

						stringBuffer = ConfigAccessor.append(stringBuffer, ss[3] );

						str6 =ConfigAccessor.toText(stringBuffer);
					}
					else if( int2 == 3 ) {

						short[] obj3 = getShortTable();

						int code3 = codeOf(GameStateGuards.key15());
						String prefix = ConfigAccessor.toText(ConfigAccessor.append(new StringBuffer(
								decodeWithAccessors(obj3, codeOf(Config.key9()) ^ 0x001aae91, codeOf(Accessors.key6()) ^ 0x001ab646, code3 ^ 0x001ab640)),
								str6));

						StringBuffer stringBuffer = new StringBuffer(Accessors.prepare(prefix));

						short[] obj5 = getShortTable();
						int code5 = codeOf(ConfigAccessor.key7());
						stringBuffer = ConfigAccessor.append(stringBuffer, decodeWithConstants(obj5, codeOf(Config.key10()) ^ 0x001ac274, codeOf(StringTable.key7()) ^ 0x001ac16c, code5 ^ 0x001ab652) );

						// Type 3 uses labels()[4], placed after one decoded piece like types 1 and
						// 2.
						stringBuffer = ConfigAccessor.append(stringBuffer, Constants.labels()[4] );

						short[] obj6 = getShortTable();

						int code6 = codeOf(GameStateGuards.key16());
						stringBuffer = ConfigAccessor.append(stringBuffer, decodeWithGuards(obj6, codeOf(Accessors.key7()) ^ 0x001ab6aa, codeOf(Constants.key6()) ^ 0x001abd8f, code6 ^ 0x001ab2c7) );

						stringBuffer = ConfigAccessor.append(stringBuffer, StringTable.convert( ss[2] ) );

						short[] obj7 = getShortTable();
						int code7 = codeOf(StringTable.key8());
						stringBuffer = ConfigAccessor.append(stringBuffer, decodeWithAccessors(obj7, codeOf(GameStateGuards.key8()) ^ 0x0000dca3, codeOf(Config.key11()) ^ 0x001ab6fd, code7 ^ 0x001acce8) );

						stringBuffer = ConfigAccessor.append(stringBuffer, Constants.labels()[0] );

						short[] obj8 = getShortTable();
						int code8 = codeOf(Config.key12());
						stringBuffer = ConfigAccessor.append(stringBuffer, decodeWithConstants(obj8, codeOf(ConfigAccessor.key8()) ^ 0x001ab2fa, codeOf(Config.key13()) ^ 0x001ab287, code8 ^ 0x001abc07) );

						stringBuffer = ConfigAccessor.append(stringBuffer, ss[3] );

						str6 =ConfigAccessor.toText(stringBuffer);
					}
					else if( int2 == 4 ) {
						short[] obj3 = getShortTable();

						int code3 = codeOf(GameStateGuards.key7());
						// Type 4 places labels()[5] straight after the prefix, like type 0, and
						// has one decoded piece fewer than types 1 to 3.
						String prefix = ConfigAccessor.toText(ConfigAccessor.append(new StringBuffer(decodeWithConstants(obj3, codeOf(Config.key14()) ^ 0x001ac5bd, codeOf(Math2.key8()) ^ 0x001ac948, code3 ^ 0x001aac34)), str6));

						StringBuffer stringBuffer = new StringBuffer(Accessors.prepare(prefix));

						stringBuffer = ConfigAccessor.append(stringBuffer, Constants.labels()[5] );

						short[] obj5 = getShortTable();
						int code5 = codeOf(Config.key9());
						stringBuffer = ConfigAccessor.append(stringBuffer, decodeWithGuards(obj5, codeOf(Accessors.key8()) ^ 0x001ac957, codeOf(GameStateGuards.key18()) ^ 0x001ab320, code5 ^ 0x001aaa76) );

						stringBuffer = ConfigAccessor.append(stringBuffer, StringTable.convert( ss[2] ) );

						short[] obj6 = getShortTable();
						int code6 = codeOf(Config.key16());
						stringBuffer = ConfigAccessor.append(stringBuffer, decodeWithStrings(obj6, codeOf(Constants.key7()) ^ 0x001abac3, codeOf(Config.key17()) ^ 0x0000dce1, code6 ^ 0x001ab053) );

						stringBuffer = ConfigAccessor.append(stringBuffer, Constants.labels()[0] );

						short[] obj7 = getShortTable();
						int code7 = codeOf(ConfigAccessor.key9());
						stringBuffer = ConfigAccessor.append(stringBuffer, decodeWithGuards(obj7, codeOf(Accessors.key9()) ^ 0x001abe7b, codeOf(StringTable.key9()) ^ 0x001aaae6, code7 ^ 0x001aa70e) );

						stringBuffer = ConfigAccessor.append(stringBuffer, ss[3] );

						str6 =ConfigAccessor.toText(stringBuffer);
					}
					else if( int2 == 5 ) {
						short[] obj3 = getShortTable();

						int code3 = codeOf(Accessors.key10());
						// Type 5 is the only branch that uses decodeWithConfig, so a non-positive
						// Math2.count() nulls its prefix piece and the constructor throws.
						String prefix = ConfigAccessor.toText(ConfigAccessor.append(new StringBuffer(
								decodeWithConfig(obj3, codeOf(StringTable.key10()) ^ 0x001aa7c4, codeOf(GameStateGuards.key19()) ^ 0x001ab306, code3 ^ 0x001acced)),
								str6));

						StringBuffer stringBuffer = new StringBuffer(Accessors.prepare(prefix));

						short[] obj5 = getShortTable();
						int code5 = codeOf(GameStateGuards.key20());
						stringBuffer = ConfigAccessor.append(stringBuffer, decodeWithGuards(obj5, codeOf(StringTable.key2()) ^ 0x001ab605, codeOf(ConfigAccessor.key10()) ^ 0x001aab5f, code5 ^ 0x001aaf25) );

						stringBuffer = ConfigAccessor.append(stringBuffer, Constants.labels()[6] );

						short[] obj6 = getShortTable();
						int code6 = codeOf(Config.key18());
						stringBuffer = ConfigAccessor.append(stringBuffer, decodeWithConfig(obj6, codeOf(GameStateGuards.key21()) ^ 0x001abae2, codeOf(Config.key19()) ^ 0x001ac8c8, code6 ^ 0x001aacd1) );

						stringBuffer = ConfigAccessor.append(stringBuffer, StringTable.convert( ss[2] ) );

						short[] obj7 = getShortTable();
						int code7 = codeOf(Constants.key4());
						stringBuffer = ConfigAccessor.append(stringBuffer, decodeWithConfig(obj7, codeOf(Config.key20()) ^ 0x001aba61, codeOf(StringTable.key12()) ^ 0x001ab342, code7 ^ 0x001aa73c) );

						stringBuffer = ConfigAccessor.append(stringBuffer, Constants.labels()[0] );

						short[] obj8 = getShortTable();
						int code8 = codeOf(Constants.key5());
						stringBuffer = ConfigAccessor.append(stringBuffer, decodeWithConstants(obj8, codeOf(Accessors.key10()) ^ 0x001ac568, codeOf(ConfigAccessor.key11()) ^ 0x001ab2a7, code8 ^ 0x001ab09a) );
						stringBuffer = ConfigAccessor.append(stringBuffer, ss[3] );

						str6 =ConfigAccessor.toText(stringBuffer);
					}

					// Every entry, typed or not, is wrapped as describe(this), then str6, then a
					// decoded trailing piece; describe is given this instance at the point the
					// entry is finished.
					StringBuffer stringBuffer = new StringBuffer( Accessors.prepare(Config.describe(this)) );
					stringBuffer = ConfigAccessor.append(stringBuffer, str6);
					short[] obj9 = getShortTable();
					int code9 = codeOf(Config.key21());
					stringBuffer = ConfigAccessor.append(stringBuffer, decodeWithDecoder(obj9, codeOf(GameStateGuards.key22()) ^ 0x0000dcda, codeOf(ConfigAccessor.key12()) ^ 0x000006e0, code9 ^ 0x001aa218) );
					// Replaces, not accumulates, so only the most recent successful entry remains.
					result =ConfigAccessor.toText(stringBuffer);
				} catch (Exception exception) {
					// entries that cannot be expanded are skipped
				}
			}
			// Reached for blank entries and after every expansion attempt, whether it succeeded or
			// was caught.
			i1++;
		}
	}

	static public void clears() {
		  // After this, getShortTable returns null until initShortTable runs again.
		  shortTable = null;
	}
}
