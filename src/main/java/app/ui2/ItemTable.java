/*
 * Holds one static list of entries and turns it into display text. buildLabels gives one to three
 * strings per entry, buildStatus gives one cycling status string, update writes one text per
 * qualifying entry to a label, and report writes a summary to an output. Each text is built by
 * appending entry fields to fragments from the decodeX helpers. Each helper reads the shared
 * encodedTable through encodedKeys() and takes three int arguments, each made by XORing a constant
 * with offsetOf(...). findByName, findById, removeItem and setItem search or edit the list by
 * label or by the key29 value. cinitclone, run from the static initializer, must fill the table
 * and list before any other method is used.
 */
package app.ui2;

import app.main.Config;
import game.main2.StringDecoder;
import game.main2.GameConfig;
import game.main2.Constants;
import game.main2.StringTable;
import game.main2.Display2;
import game.main2.ConfigAccess;

/**
 * All members are static, so every caller shares one list, one table and one cursor, and nothing
 * here synchronizes the compound read-modify steps.
 */
public final class ItemTable {
   /**
    * List of RecordEntry objects that every method reads through getItems(). It is created empty
    * in cinitclone and set to null by clears.
    */
   private static SyncVector items;
   /**
    * Array of short values filled once in cinitclone. The decode helpers read it only through
    * encodedKeys(), and clears sets it to null.
    */
   private static short[] encodedTable;
   /**
    * Rotation cursor for buildStatus. cinitclone sets it to -1 and clears sets it to 0.
    * buildStatus writes it directly but reads it through ConfigAccess.currentIndex().
    */
   public static int currentIndex;

   /**
    * Builds a main line for every entry, plus a second line when itemCount is positive and a third
    * when hasSuffix is positive. n entries therefore yield between n and 3n strings, in list
    * order. For example, two entries where the first has itemCount 3 and hasSuffix 0, and the
    * second has both at 0, give three strings: main1, count1, main2.
    */
   public static SyncVector buildLabels() {
      SyncVector results = new SyncVector();

      // The size is read again through getItems() on each pass, so the loop bound follows the list
      // as it is at that moment.
      for(int i = 0; i < StringTable.size(getItems()); ++i) {
         RecordEntry ie = (RecordEntry)GameConfig.get(getItems(), i);
         // Each main line starts with the text for the zero-based position i and is then extended
         // by appends, not replaced.
         StringBuffer item = new StringBuffer(EntryUtil.indexText(i));
         // The table reference is fetched again before every decode call, and offset is computed
         // before the call because it feeds the third key argument. Each call pairs its own three
         // constants with its own offsetOf sources.
         short[] enc = encodedKeys();
         int offset = offsetOf(Config.key01());
         // The buffer now holds index text, a decoded fragment and the entry's code. It is
         // finished and added in the next step, so no partial line ever reaches results.
         item = Constants.append(
            Constants.append(
               item,
               decodeB(
                  enc, 0x1ab648 ^ offsetOf(StringTable.key03()), 0x1ac224 ^ offsetOf(ConfigAccess.key04()), 0x1ab03a ^ offset
               )
            ),
            EntryUtil.codeOf(GameConfig.itemValue(ie))
         );
         enc = encodedKeys();
         offset = offsetOf(Constants.key02());
         // Adds the finished main line (index, fragment, code, fragment, label) to results.
         Constants.add(
            results,
            Constants.toString(
               Constants.append(
                  Constants.append(
                     item,
                     decodeG(
                        enc, 0x1ab264 ^ offsetOf(ConfigAccess.key05()), 0x1abda3 ^ offsetOf(Constants.key06()), 0x1aafa3 ^ offset
                     )
                  ),
                  GameConfig.itemLabel(ie)
               )
            )
         );
         // Zero and negative counts skip this extra line entirely, so only strictly positive
         // itemCount values produce it.
         if (Config.itemCount(ie) > 0) {
            enc = encodedKeys();
            offset = offsetOf(Display2.key07());
            // This starts a new buffer instead of appending to the main line, so the extra line
            // holds a decoded fragment and key48 but no index or label.
            item = ConfigAccess.toBuffer(
               new StringBuffer(
                  decodeF(enc, 0x1aa745 ^ offsetOf(GameConfig.key08()), 0x1ac963 ^ offsetOf(Constants.key09()), 0x1aa7e0 ^ offset)
               ),
               StringTable.key48(ie)
            );
            enc = encodedKeys();
            offset = offsetOf(Constants.key11());
            // Appends a second fragment and then the itemCount value. The toBuffer wrapper is used
            // here and for the other numeric or non-string fields.
            item = ConfigAccess.toBuffer(
               Constants.append(
                  item, decodeG(enc, 0x1ac8c5 ^ offsetOf(Display2.key12()), 0x1aaf7f ^ offsetOf(Constants.key13()), 0x1acfe8 ^ offset)
               ),
               Config.itemCount(ie)
            );
            enc = encodedKeys();
            offset = offsetOf(EntryUtil.key14());
            // Finishes the count line with one more fragment and the key17 value, then adds it as
            // a separate string after the main line.
            Constants.add(
               results,
               Constants.toString(
                  ConfigAccess.toBuffer(
                     Constants.append(
                        item,
                        decodeG(enc, 0x1ac927 ^ offsetOf(StringTable.key15()), 0x1ac90a ^ offsetOf(StringTable.key16()), 0x1ab28d ^ offset)
                     ),
                     StringTable.key17(ie)
                  )
               )
            );
         }

         // hasSuffix is compared as a number, so the suffix line appears only when it returns a
         // value above zero.
         if (EntryUtil.hasSuffix(ie) > 0) {
            enc = encodedKeys();
            offset = offsetOf(EntryUtil.key18());
            // Again a new buffer, holding a fragment and key41. The suffix line does not continue
            // the count line or the main line.
            item = ConfigAccess.toBuffer(
               new StringBuffer(
                  decodeB(enc, 0x1aa771 ^ offsetOf(GameConfig.key19()), 0x1ac58c ^ offsetOf(ConfigAccess.key20()), 0x1ac384 ^ offset)
               ),
               Constants.key41(ie)
            );
            enc = encodedKeys();
            offset = offsetOf(Config.key22());
            // The hasSuffix value itself is appended here, so the number that passed the test on
            // the line above also appears in the text.
            item = ConfigAccess.toBuffer(
               Constants.append(
                  item, decodeB(enc, 0x1ac214 ^ offsetOf(Config.key23()), 0x1aaefd ^ offsetOf(ConfigAccess.key24()), 0x1ab15e ^ offset)
               ),
               EntryUtil.hasSuffix(ie)
            );
            enc = encodedKeys();
            offset = offsetOf(Constants.key25());
            // Completes the suffix line with a decodeA fragment and key28, and adds it last for
            // this entry.
            Constants.add(
               results,
               Constants.toString(
                  ConfigAccess.toBuffer(
                     Constants.append(
                        item, decodeA(enc, 0xdcd7 ^ offsetOf(Config.key26()), 0x1aa81b ^ offsetOf(Config.key27()), 0x1ab149 ^ offset)
                     ),
                     ConfigAccess.key28(ie)
                  )
               )
            );
         }
      }

      // Holds the strings in entry order. An empty list gives an empty result.
      return results;
   }

   /**
    * Linear search that returns the first entry whose label satisfies Config.matchName against
    * name. When several match, the earliest wins. It returns null when nothing matches or the list
    * is empty.
    */
   public static RecordEntry findByName(String name) {
      for(int i = 0; i < StringTable.size(getItems()); ++i) {
         RecordEntry ie = (RecordEntry)GameConfig.get(getItems(), i);
         if (Config.matchName(GameConfig.itemLabel(ie), name)) {
            return ie;
         }
      }

      return null;
   }

   /**
    * Returns the first entry whose itemValue, passed through Constants.key29, equals id, or null
    * when none matches. Entries with equal keys are never reached after the first.
    */
   public static RecordEntry findById(short id) {
      for(int i = 0; i < StringTable.size(getItems()); ++i) {
         RecordEntry it = (RecordEntry)GameConfig.get(getItems(), i);
         if (Constants.key29(GameConfig.itemValue(it)) == id) {
            return it;
         }
      }

      return null;
   }

   /**
    * Removes at most one entry: the first whose key29 value equals the category's key29 value. Any
    * later entries with the same key are left in place.
    */
   public static void removeItem(Item2 category) {
      for(int i = 0; i < StringTable.size(getItems()); ++i) {
         if (Constants.key29(GameConfig.itemValue((RecordEntry)GameConfig.get(getItems(), i)))
            == Constants.key29(category)) {
            // Breaking right after removal matters. removeAt shifts the later elements down, so
            // going on with i+1 would skip the element that moved into slot i.
            Config.removeAt(getItems(), i);
            break;
         }
      }
   }

   /**
    * Replace-or-append by key29. A null from EntryUtil.findEntry leaves the list untouched.
    * Otherwise the first slot with a matching key is overwritten in place, keeping its position,
    * and the entry is appended when no slot matches.
    */
   public static void setItem(Item2 category, String value) {
      RecordEntry item = EntryUtil.findEntry(category, value);
      if (item != null) {
         boolean found = false;

         for(int i = 0; i < StringTable.size(getItems()); ++i) {
            if (Constants.key29(GameConfig.itemValue((RecordEntry)GameConfig.get(getItems(), i)))
               == Constants.key29(category)) {
               // Only the first matching slot is replaced. Duplicates beyond it are kept as they
               // are.
               Display2.setAt(getItems(), item, i);
               found = true;
               break;
            }
         }

         // Appends only when the scan finds no matching key. If the list had one entry per key
         // before the call, it still has one after.
         if (!found) {
            Constants.add(getItems(), item);
         }
      }
   }

   // Steps cyclically from the current index and returns the status text of the next flagged entry.
   public static String buildStatus() {
      // An empty list returns the key85 text at once. This also keeps the modulo below from
      // dividing by zero, and the cursor is not touched.
      if (StringTable.size(getItems()) == 0) {
         return GameConfig.key85();
      } else {
         // Pulls an out-of-range cursor back to 0. With 3 entries, a cursor of 5 or the initial -1
         // becomes 0. This keeps the later modulo step within range after entries were removed.
         if (ConfigAccess.currentIndex() >= StringTable.size(getItems()) || ConfigAccess.currentIndex() < 0) {
            currentIndex = 0;
         }

         // The loop stops once the cursor comes back to this value, so each entry is examined at
         // most once per call.
         int start = ConfigAccess.currentIndex();

         do {
            SyncVector list = getItems();
            // The cursor moves forward before the check, so the entry at start is examined last.
            // With 3 entries and the cursor at 0, and assuming ConfigAccess.currentIndex() reports
            // this field, the order is 1, 2, 0.
            int next = (ConfigAccess.currentIndex() + 1) % StringTable.size(getItems());
            // The new position is stored before the entry is tested. When a match returns early,
            // the next call resumes just after it instead of returning the same entry again.
            currentIndex = next;
            RecordEntry cur = (RecordEntry)GameConfig.get(list, next);
            boolean hasCounter = StringTable.isFlagA(cur);
            boolean hasSuffix = Config.isPastMin(cur);
            // When both flags hold, the text has six fields, in this order: the key33 value of
            // Config.key34(), the label, key41, hasSuffix, key48 and itemCount. Each field is
            // preceded by its own decoded fragment, and one more fragment ends the text.
            if (hasCounter && hasSuffix) {
               short[] enc = encodedKeys();
               int offset = offsetOf(GameConfig.key30());
               StringBuffer item = Constants.append(
                  new StringBuffer(
                     decodeA(
                        enc,
                        0xdc62 ^ offsetOf(GameConfig.key31()),
                        0x1ab625 ^ offsetOf(StringTable.key32()),
                        0x1acae9 ^ offset
                     )
                  ),
                  StringTable.key33(Config.key34())
               );
               enc = encodedKeys();
               offset = offsetOf(Constants.key35());
               item = Constants.append(
                  Constants.append(
                     item,
                     decodeE(enc, 0x1abdd8 ^ offsetOf(GameConfig.key36()), 0xdc1a ^ offsetOf(Config.key37()), 0x1ac07f ^ offset)
                  ),
                  GameConfig.itemLabel(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(Display2.key38());
               item = ConfigAccess.toBuffer(
                  Constants.append(
                     item, decodeC(enc, 0x1ac240 ^ offsetOf(Config.key39()), 0x1aaea7 ^ offsetOf(Display2.key40()), 0x1abc67 ^ offset)
                  ),
                  Constants.key41(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(EntryUtil.key42());
               item = ConfigAccess.toBuffer(
                  Constants.append(
                     item,
                     decodeG(enc, 0x1ac9e4 ^ offsetOf(ConfigAccess.key43()), 0xdca1 ^ offsetOf(ConfigAccess.key44()), 0x1accad ^ offset)
                  ),
                  EntryUtil.hasSuffix(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(GameConfig.key45());
               item = ConfigAccess.toBuffer(
                  Constants.append(
                     item,
                     decodeB(enc, 0x1aaf3b ^ offsetOf(Display2.key46()), 0x1aaece ^ offsetOf(StringTable.key47()), 0x1ac23a ^ offset)
                  ),
                  StringTable.key48(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(Constants.key49());
               item = ConfigAccess.toBuffer(
                  Constants.append(
                     item,
                     decodeG(enc, 0x1aae87 ^ offsetOf(EntryUtil.key50()), 0x1aba44 ^ offsetOf(EntryUtil.key51()), 0x1ace94 ^ offset)
                  ),
                  Config.itemCount(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(Display2.key52());
               return Constants.toString(
                  Constants.append(
                     item,
                     decodeC(enc, 0x1ab68f ^ offsetOf(ConfigAccess.key53()), 0x1aa72d ^ offsetOf(Config.key54()), 0x1aad02 ^ offset)
                  )
               );
            }

            // Reached only when hasCounter is true and hasSuffix is false. The text keeps the
            // key33 value, label, key41 and hasSuffix, but leaves out key48 and itemCount.
            if (hasCounter) {
               short[] enc = encodedKeys();
               int offset = offsetOf(Config.key55());
               StringBuffer item = Constants.append(
                  new StringBuffer(
                     decodeE(
                        enc,
                        0x1abd8a ^ offsetOf(ConfigAccess.key56()),
                        0x1abe83 ^ offsetOf(Display2.key57()),
                        0x1abcbb ^ offset
                     )
                  ),
                  StringTable.key33(Config.key34())
               );
               enc = encodedKeys();
               offset = offsetOf(Display2.key58());
               item = Constants.append(
                  Constants.append(
                     item, decodeE(enc, 0xdc21 ^ offsetOf(Display2.key59()), 0x1aaacd ^ offsetOf(GameConfig.key60()), 0x1ac277 ^ offset)
                  ),
                  GameConfig.itemLabel(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(EntryUtil.key61());
               item = ConfigAccess.toBuffer(
                  Constants.append(
                     item, decodeE(enc, 0x1aa767 ^ offsetOf(Display2.key62()), 0x1abae0 ^ offsetOf(EntryUtil.key63()), 0x1ab4ef ^ offset)
                  ),
                  Constants.key41(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(EntryUtil.key64());
               item = ConfigAccess.toBuffer(
                  Constants.append(
                     item,
                     decodeE(enc, 0x1ac9ca ^ offsetOf(Constants.key65()), 0x1aaf04 ^ offsetOf(StringTable.key66()), 0x1ac7a1 ^ offset)
                  ),
                  EntryUtil.hasSuffix(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(ConfigAccess.key67());
               return Constants.toString(
                  Constants.append(
                     item, decodeA(enc, 0x1aaaa2 ^ offsetOf(EntryUtil.key68()), 0x1ac544 ^ offsetOf(Config.key69()), 0x1ab1db ^ offset)
                  )
               );
            }

            // Reached only when hasSuffix is true and hasCounter is false. It gives key33, label,
            // key48 and itemCount, but no key41 or hasSuffix value.
            if (hasSuffix) {
               short[] enc = encodedKeys();
               int offset = offsetOf(Config.key70());
               StringBuffer item = Constants.append(
                  new StringBuffer(
                     decodeE(
                        enc,
                        0x1aafce ^ offsetOf(EntryUtil.key71()),
                        0x6e7 ^ offsetOf(ConfigAccess.key72()),
                        0x1aaf84 ^ offset
                     )
                  ),
                  StringTable.key33(Config.key34())
               );
               enc = encodedKeys();
               offset = offsetOf(StringTable.key73());
               item = Constants.append(
                  Constants.append(
                     item,
                     decodeF(enc, 0x6b1 ^ offsetOf(ConfigAccess.key72()), 0x1aaf65 ^ offsetOf(ConfigAccess.key74()), 0x1ab0b7 ^ offset)
                  ),
                  GameConfig.itemLabel(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(StringTable.key75());
               item = ConfigAccess.toBuffer(
                  Constants.append(
                     item,
                     decodeF(enc, 0x1abe78 ^ offsetOf(GameConfig.key76()), 0x1aaf3a ^ offsetOf(GameConfig.key77()), 0x1abb16 ^ offset)
                  ),
                  StringTable.key48(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(Constants.key25());
               item = ConfigAccess.toBuffer(
                  Constants.append(
                     item,
                     decodeG(enc, 0x1abdd6 ^ offsetOf(Display2.key80()), 0x1aaf27 ^ offsetOf(StringTable.key81()), 0x1abdee ^ offset)
                  ),
                  Config.itemCount(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(EntryUtil.key82());
               return Constants.toString(
                  Constants.append(
                     item,
                     decodeE(enc, 0x1aab87 ^ offsetOf(ConfigAccess.key83()), 0x1aae93 ^ offsetOf(GameConfig.key84()), 0x1ac957 ^ offset)
                  )
               );
            }
         } while (start != ConfigAccess.currentIndex());

         // Reached after a full cycle in which no entry had either flag. It returns the same key85
         // text as the empty case, and the cursor ends back at start.
         return GameConfig.key85();
      }
   }

   /**
    * Checks every entry whose key29 value passes ConfigAccess.nonNull and builds text according to
    * its two flags. setText is called once per qualifying flagged entry, all on the same label, in
    * list order. Entries with neither flag produce no call.
    */
   public static void update(String label) {
      for(int i = 0; i < StringTable.size(getItems()); ++i) {
         RecordEntry cur = (RecordEntry)GameConfig.get(getItems(), i);
         // Entries for which ConfigAccess.nonNull returns null are skipped before their flags are
         // read.
         if (ConfigAccess.nonNull(Constants.key29(GameConfig.itemValue(cur))) != null) {
            boolean hasCounter = StringTable.isFlagA(cur);
            boolean hasSuffix = Config.isPastMin(cur);
            // With both flags set, the text has eight fields in order: label, code, key41,
            // hasSuffix, key48, itemCount, isBelowMax and a closing fragment. This is the fullest
            // of the three forms.
            if (hasCounter && hasSuffix) {
               short[] enc = encodedKeys();
               int offset = offsetOf(Config.key26());
               StringBuffer item = Constants.append(
                  new StringBuffer(
                     decodeB(
                        enc,
                        0x1aaeb1 ^ offsetOf(GameConfig.key87()),
                        0x1aba0d ^ offsetOf(GameConfig.key88()),
                        0xd45c ^ offset
                     )
                  ),
                  GameConfig.itemLabel(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(Config.key89());
               item = Constants.append(
                  Constants.append(
                     item,
                     decodeE(enc, 0x1aba94 ^ offsetOf(GameConfig.key90()), 0xdc65 ^ offsetOf(StringTable.key91()), 0x1acf7d ^ offset)
                  ),
                  EntryUtil.codeOf(GameConfig.itemValue(cur))
               );
               enc = encodedKeys();
               offset = offsetOf(Config.key92());
               item = ConfigAccess.toBuffer(
                  Constants.append(
                     item,
                     decodeF(enc, 0x1abaff ^ offsetOf(StringTable.key93()), 0x1aab22 ^ offsetOf(StringTable.key94()), 0x1aa03b ^ offset)
                  ),
                  Constants.key41(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(GameConfig.key95());
               item = ConfigAccess.toBuffer(
                  Constants.append(
                     item,
                     decodeA(enc, 0x1ac958 ^ offsetOf(StringTable.key96()), 0x1ab2fd ^ offsetOf(EntryUtil.key97()), 0x1ab3ea ^ offset)
                  ),
                  EntryUtil.hasSuffix(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(Config.key98());
               item = ConfigAccess.toBuffer(
                  Constants.append(
                     item, decodeD(enc, 0x1ac869 ^ offsetOf(Display2.key58()), 0x1ab24c ^ offsetOf(Constants.key100()), 0x1ab6cb ^ offset)
                  ),
                  StringTable.key48(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(EntryUtil.key68());
               item = ConfigAccess.toBuffer(
                  Constants.append(
                     item,
                     decodeG(enc, 0x1ac289 ^ offsetOf(StringTable.key103()), 0x1ac14b ^ offsetOf(StringTable.key104()), 0x1aa165 ^ offset)
                  ),
                  Config.itemCount(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(Config.key105());
               item = ConfigAccess.toBuffer(
                  Constants.append(
                     item,
                     decodeD(enc, 0x1aabd2 ^ offsetOf(Constants.key106()), 0x1aaeca ^ offsetOf(ConfigAccess.key107()), 0x1aada3 ^ offset)
                  ),
                  Config.isBelowMax(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(Constants.key100());
               // The finished text replaces or extends the label through setText. Which of the two
               // depends on ConfigAccess.setText.
               ConfigAccess.setText(
                  label,
                  Constants.toString(
                     Constants.append(
                        item,
                        decodeB(
                           enc,
                           0x1ac576 ^ offsetOf(Config.key109()),
                           0x1aaacd ^ offsetOf(GameConfig.key60()),
                           0x1abe30 ^ offset
                        )
                     )
                  )
               );
            } else if (hasCounter) {
               // With hasCounter only, the fields are label, code, key41, hasSuffix and
               // isBelowMax. key48 and itemCount are left out.
               short[] enc = encodedKeys();
               int offset = offsetOf(ConfigAccess.key111());
               StringBuffer item = Constants.append(
                  new StringBuffer(
                     decodeF(
                        enc,
                        0x1ac55c ^ offsetOf(Constants.key112()),
                        0x1ab9e8 ^ offsetOf(Config.key113()),
                        0x1ac231 ^ offset
                     )
                  ),
                  GameConfig.itemLabel(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(Display2.key114());
               item = Constants.append(
                  Constants.append(
                     item,
                     decodeG(enc, 0xdcba ^ offsetOf(Display2.key115()), 0x1ac14f ^ offsetOf(Constants.key116()), 0xd432 ^ offset)
                  ),
                  EntryUtil.codeOf(GameConfig.itemValue(cur))
               );
               enc = encodedKeys();
               offset = offsetOf(ConfigAccess.key117());
               item = ConfigAccess.toBuffer(
                  Constants.append(
                     item, decodeA(enc, 0x1abec0 ^ offsetOf(Display2.key118()), 0xdcff ^ offsetOf(StringTable.key119()), 0x1acf47 ^ offset)
                  ),
                  Constants.key41(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(StringTable.key120());
               item = ConfigAccess.toBuffer(
                  Constants.append(
                     item,
                     decodeC(enc, 0xdc66 ^ offsetOf(Config.key26()), 0x1aaefd ^ offsetOf(ConfigAccess.key24()), 0xda80 ^ offset)
                  ),
                  EntryUtil.hasSuffix(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(ConfigAccess.key123());
               item = ConfigAccess.toBuffer(
                  Constants.append(
                     item,
                     decodeF(
                        enc, 0x1aaff5 ^ offsetOf(StringTable.key124()), 0x1aba8c ^ offsetOf(Constants.key125()), 0x1ab3f1 ^ offset
                     )
                  ),
                  Config.isBelowMax(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(ConfigAccess.key126());
               ConfigAccess.setText(
                  label,
                  Constants.toString(
                     Constants.append(
                        item,
                        decodeC(
                           enc,
                           0x1aba51 ^ offsetOf(GameConfig.key127()),
                           0x1ab663 ^ offsetOf(StringTable.key73()),
                           0x1ab98e ^ offset
                        )
                     )
                  )
               );
            } else if (hasSuffix) {
               // With hasSuffix only, the fields are label, code, key48 and itemCount, with
               // countRemaining added last in place of isBelowMax.
               short[] enc = encodedKeys();
               int offset = offsetOf(EntryUtil.key129());
               StringBuffer item = Constants.append(
                  new StringBuffer(
                     decodeE(
                        enc,
                        0x1aa774 ^ offsetOf(EntryUtil.key130()),
                        0x1ab663 ^ offsetOf(ConfigAccess.key131()),
                        0x1abdbc ^ offset
                     )
                  ),
                  GameConfig.itemLabel(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(GameConfig.key132());
               item = Constants.append(
                  Constants.append(
                     item,
                     decodeB(enc, 0x1ac511 ^ offsetOf(EntryUtil.key133()), 0xdcc3 ^ offsetOf(Config.key134()), 0x1aaf2d ^ offset)
                  ),
                  EntryUtil.codeOf(GameConfig.itemValue(cur))
               );
               enc = encodedKeys();
               offset = offsetOf(Config.key135());
               item = ConfigAccess.toBuffer(
                  Constants.append(
                     item,
                     decodeB(enc, 0x1aabfb ^ offsetOf(Display2.key136()), 0x1ac981 ^ offsetOf(Config.key137()), 0x1ab3ce ^ offset)
                  ),
                  StringTable.key48(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(ConfigAccess.key138());
               item = ConfigAccess.toBuffer(
                  Constants.append(
                     item,
                     decodeD(enc, 0x1aaa08 ^ offsetOf(Constants.key139()), 0x1ab300 ^ offsetOf(StringTable.key140()), 0x1acb43 ^ offset)
                  ),
                  Config.itemCount(cur)
               );
               enc = encodedKeys();
               offset = offsetOf(EntryUtil.key141());
               ConfigAccess.setText(
                  label,
                  Constants.toString(
                     ConfigAccess.toBuffer(
                        Constants.append(
                           item,
                           decodeD(
                              enc,
                              0x1aafe1 ^ offsetOf(Constants.key142()),
                              0x1ab313 ^ offsetOf(StringTable.key143()),
                              0x1aa6f9 ^ offset
                           )
                        ),
                        ConfigAccess.countRemaining(cur)
                     )
                  )
               );
            }
         }
      }
   }

   /**
    * Gathers the entries that pass isFlagA. When there are some, it writes text naming one entry
    * (exactly one flagged) or the first two (two or more). It then writes an optional key184 text
    * and always one final text, all through setText on output. With three flagged entries, the
    * third is never named.
    */
   public static void report(String output) {
      SyncVector flagged = new SyncVector();

      for(int i = 0; i < StringTable.size(getItems()); ++i) {
         RecordEntry item = (RecordEntry)GameConfig.get(getItems(), i);
         if (StringTable.isFlagA(item)) {
            Constants.add(flagged, item);
         }
      }

      // With no flagged entries, this block is skipped and only the trailing texts are written.
      if (StringTable.size(flagged) > 0) {
         if (StringTable.size(flagged) == 1) {
            // Uses ConfigAccess.key144 on the one-element list to fetch the single entry. The
            // larger case indexes its entries directly with get.
            RecordEntry single = (RecordEntry)ConfigAccess.key144(flagged);
            short[] enc = encodedKeys();
            int offset = offsetOf(StringTable.key145());
            // The single-entry case makes three setText calls. The first is a plain fragment, then
            // the code, then a text holding the label twice.
            ConfigAccess.setText(
               output,
               decodeA(
                  enc, 0x1aaf88 ^ offsetOf(StringTable.key146()), 0x1ac93c ^ offsetOf(StringTable.key16()), 0x1ac81d ^ offset
               )
            );
            enc = encodedKeys();
            offset = offsetOf(Config.key148());
            ConfigAccess.setText(
               output,
               Constants.toString(
                  Constants.append(
                     new StringBuffer(
                        decodeE(
                           enc,
                           0x1abce6 ^ offsetOf(StringTable.key149()),
                           0x1aaf0d ^ offsetOf(Config.key150()),
                           0x1aa2c0 ^ offset
                        )
                     ),
                     EntryUtil.codeOf(GameConfig.itemValue(single))
                  )
               )
            );
            enc = encodedKeys();
            offset = offsetOf(Config.key151());
            StringBuffer text = Constants.append(
               new StringBuffer(
                  decodeD(
                     enc,
                     0x1abb36 ^ offsetOf(StringTable.key152()),
                     0x1ac59d ^ offsetOf(ConfigAccess.key153()),
                     0x1ab11e ^ offset
                  )
               ),
               GameConfig.itemLabel(single)
            );
            enc = encodedKeys();
            offset = offsetOf(Constants.key154());
            // The same label is appended a second time after another fragment, so this text names
            // the single entry twice.
            text = Constants.append(
               Constants.append(
                  text, decodeB(enc, 0x1abf7b ^ offsetOf(StringTable.key75()), 0x1aa755 ^ offsetOf(Display2.key156()), 0x1aa252 ^ offset)
               ),
               GameConfig.itemLabel(single)
            );
            enc = encodedKeys();
            offset = offsetOf(Constants.key157());
            ConfigAccess.setText(
               output,
               Constants.toString(
                  Constants.append(
                     text, decodeG(enc, 0x1aa934 ^ offsetOf(EntryUtil.key158()), 0x6e7 ^ offsetOf(Display2.key159()), 0x1aa78d ^ offset)
                  )
               )
            );
         } else {
            // Only positions 0 and 1 are read, so any further flagged entries are counted into
            // this branch but not described.
            RecordEntry first = (RecordEntry)GameConfig.get(flagged, 0);
            RecordEntry second = (RecordEntry)GameConfig.get(flagged, 1);
            short[] enc = encodedKeys();
            int offset = offsetOf(StringTable.key160());
            ConfigAccess.setText(
               output,
               decodeE(enc, 0x1aa675 ^ offsetOf(ConfigAccess.key161()), 0xdcad ^ offsetOf(Config.key162()), 0xd010 ^ offset)
            );
            enc = encodedKeys();
            offset = offsetOf(Constants.key163());
            StringBuffer text = Constants.append(
               new StringBuffer(
                  decodeE(enc, 0x1ab6d7 ^ offsetOf(Config.key135()), 0x1aab0d ^ offsetOf(Config.key165()), 0x1ab583 ^ offset)
               ),
               EntryUtil.codeOf(GameConfig.itemValue(first))
            );
            enc = encodedKeys();
            offset = offsetOf(GameConfig.key166());
            // One setText call carries the codes of both entries, separated by a decoded fragment.
            ConfigAccess.setText(
               output,
               Constants.toString(
                  Constants.append(
                     Constants.append(
                        text,
                        decodeA(enc, 0x1aaad8 ^ offsetOf(StringTable.key167()), 0x1ab6e0 ^ offsetOf(Config.key168()), 0x1aba2b ^ offset)
                     ),
                     EntryUtil.codeOf(GameConfig.itemValue(second))
                  )
               )
            );
            enc = encodedKeys();
            offset = offsetOf(Config.key169());
            // The next text lists the labels in the order first, second, first, second, each
            // preceded by its own fragment.
            text = Constants.append(
               new StringBuffer(
                  decodeG(
                     enc,
                     0x1ac835 ^ offsetOf(StringTable.key170()),
                     0x1ac196 ^ offsetOf(Config.key171()),
                     0x1ab822 ^ offset
                  )
               ),
               GameConfig.itemLabel(first)
            );
            enc = encodedKeys();
            offset = offsetOf(EntryUtil.key172());
            text = Constants.append(
               Constants.append(
                  text, decodeF(enc, 0x1abfb2 ^ offsetOf(Config.key173()), 0x1ab6fd ^ offsetOf(EntryUtil.key174()), 0x1ab6c8 ^ offset)
               ),
               GameConfig.itemLabel(second)
            );
            enc = encodedKeys();
            offset = offsetOf(Display2.key80());
            text = Constants.append(
               Constants.append(
                  text,
                  decodeD(enc, 0x1ac016 ^ offsetOf(ConfigAccess.key176()), 0x1aaf56 ^ offsetOf(ConfigAccess.key177()), 0x1abc47 ^ offset)
               ),
               GameConfig.itemLabel(first)
            );
            enc = encodedKeys();
            offset = offsetOf(StringTable.key178());
            text = Constants.append(
               Constants.append(
                  text,
                  decodeB(enc, 0x1aa67e ^ offsetOf(StringTable.key179()), 0x1ac54f ^ offsetOf(EntryUtil.key180()), 0x1acb78 ^ offset)
               ),
               GameConfig.itemLabel(second)
            );
            enc = encodedKeys();
            offset = offsetOf(EntryUtil.key64());
            ConfigAccess.setText(
               output,
               Constants.toString(
                  Constants.append(
                     text, decodeC(enc, 0x1ab2fc ^ offsetOf(Constants.key182()), 0x1aa7d9 ^ offsetOf(StringTable.key183()), 0x1ac044 ^ offset)
                  )
               )
            );
         }
      }

      // Runs whatever the flagged count was, and adds its text only when EntryUtil.key184() is
      // true.
      if (EntryUtil.key184()) {
         short[] enc = encodedKeys();
         int offset = offsetOf(GameConfig.key185());
         ConfigAccess.setText(
            output,
            decodeF(enc, 0x1ac091 ^ offsetOf(StringTable.key186()), 0x1ac141 ^ offsetOf(StringTable.key187()), 0x1acd05 ^ offset)
         );
      }

      // Always runs last, so every call to report ends with this text, even when nothing was
      // flagged.
      short[] enc = encodedKeys();
      int offset = offsetOf(EntryUtil.key188());
      ConfigAccess.setText(
         output, decodeF(enc, 0x1abb5b ^ offsetOf(GameConfig.key189()), 0x1ab27d ^ offsetOf(EntryUtil.key190()), 0x1aabe4 ^ offset)
      );
   }

   /**
    * Returns true as soon as one entry passes Config.isPastMin, and false for an empty list. This
    * tests isPastMin only, not isFlagA.
    */
   public static boolean hasFlagged() {
      boolean found = false;

      for(int i = 0; i < StringTable.size(getItems()); ++i) {
         RecordEntry it = (RecordEntry)GameConfig.get(getItems(), i);
         if (Config.isPastMin(it)) {
            found = true;
            break;
         }
      }

      return found;
   }

   /**
    * Drops the list and table and resets the cursor to 0, not to the -1 that cinitclone uses.
    * After this, getItems() and encodedKeys() give null until cinitclone runs again.
    */
   public static void clears() {
      currentIndex = 0;
      items = null;
      encodedTable = null;
   }

   /**
    * Gives the decoders the table only when Constants.key191() is zero or negative, and null
    * otherwise.
    */
   public static short[] encodedKeys() {
      return Constants.key191() <= 0 ? encodedTable : null;
   }

   // The decodeX helpers each decode one slice of the encoded string table.
   public static String decodeA(Object data, int k1, int k2, int xorKey) {
      // Forwards to ConfigAccess.decodeSeg when Display2.key192() is positive, and returns null
      // otherwise. The data argument is cast to short[] only on that path.
      return Display2.key192() > 0 ? ConfigAccess.decodeSeg((short[])data, k1, k2, xorKey) : null;
   }

   /**
    * Requires key191 to be strictly negative. When key191 is exactly 0, encodedKeys still supplies
    * the table but this helper returns null.
    */
   public static String decodeB(Object data, int k1, int k2, int xorKey) {
      return Constants.key191() < 0 ? EntryUtil.decodeSegB((short[])data, k1, k2, xorKey) : null;
   }

   /**
    * Gives the list only while ConfigAccess.key193() is zero or above. Every list-walking method
    * above goes through this on each access.
    */
   public static SyncVector getItems() {
      return ConfigAccess.key193() >= 0 ? items : null;
   }

   /**
    * Returns StringTable.key195(value) when EntryUtil.key194() is positive, and 0 otherwise. When
    * it returns 0, each XOR leaves its constant unchanged, so 0x1ab648 ^ 0 stays 0x1ab648.
    */
   public static int offsetOf(Object value) {
      return EntryUtil.key194() > 0 ? StringTable.key195(value) : 0;
   }

   /**
    * Gated on the same key194 test as offsetOf, so a non-positive value both zeroes the offsets
    * and makes this helper return null.
    */
   public static String decodeC(Object data, int k1, int k2, int xorKey) {
      return EntryUtil.key194() > 0 ? Constants.decodeSegC((short[])data, k1, k2, xorKey) : null;
   }

   /**
    * Uses the same key191 <= 0 test as encodedKeys, so whenever this helper decodes, it also has a
    * non-null table from that call.
    */
   public static String decodeD(Object data, int k1, int k2, int xorKey) {
      return Constants.key191() <= 0 ? StringDecoder.decodeSegD((short[])data, k1, k2, xorKey) : null;
   }

   /**
    * Uses the strict key191 < 0 test, like decodeB, but forwards to StringTable.decodeSegE.
    */
   public static String decodeE(Object data, int k1, int k2, int xorKey) {
      return Constants.key191() < 0 ? StringTable.decodeSegE((short[])data, k1, k2, xorKey) : null;
   }

   /**
    * Gated on GameConfig.key196() being positive, independent of the key191 tests used by the
    * other helpers.
    */
   public static String decodeF(Object data, int k1, int k2, int xorKey) {
      return GameConfig.key196() > 0 ? Config.decodeSegF((short[])data, k1, k2, xorKey) : null;
   }

   /**
    * Decodes only when StringDecoder.key197() is negative, and returns null otherwise.
    */
   public static String decodeG(Object data, int k1, int k2, int xorKey) {
      return StringDecoder.key197() < 0 ? GameConfig.decodeSegG((short[])data, k1, k2, xorKey) : null;
   }

   /**
    * Sets up all shared state: it fills the table, makes an empty list and sets the cursor to -1.
    * The static initializer calls it, and it must be called again after clears before any other
    * method.
    */
   public static void cinitclone() {
      // The values are read only by the decode helpers, which pick their slices using the three
      // key arguments at each call. Adding or removing elements would change what the existing
      // calls read.
      encodedTable = new short[]{
         657,
         671,
         2171,
         2098,
         2111,
         2171,
         2343,
         2335,
         2315,
         2378,
         2633,
         2573,
         2282,
         2215,
         2219,
         2226,
         2282,
         2624,
         2787,
         2668,
         2594,
         1841,
         1909,
         1839,
         1890,
         1894,
         1889,
         1839,
         3009,
         2492,
         2558,
         2429,
         2546,
         2492,
         2885,
         2784,
         2731,
         3005,
         3070,
         2940,
         3060,
         2993,
         3005,
         3056,
         3048,
         3068,
         3005,
         2842,
         2897,
         896,
         963,
         961,
         969,
         908,
         896,
         973,
         981,
         961,
         896,
         962,
         833,
         974,
         896,
         976,
         973,
         2655,
         2750,
         2812,
         2687,
         2800,
         2750,
         590,
         623,
         548,
         921,
         986,
         856,
         976,
         917,
         921,
         980,
         972,
         984,
         921,
         969,
         980,
         1159,
         1777,
         1724,
         1700,
         1712,
         1777,
         1384,
         3011,
         2952,
         2226,
         2289,
         2163,
         2299,
         2238,
         2226,
         2288,
         2163,
         2300,
         2226,
         2274,
         2303,
         2226,
         2298,
         2301,
         5669,
         2289,
         2226,
         2293,
         2294,
         2293,
         2296,
         2214,
         2236,
         1752,
         1894,
         1828,
         1959,
         1832,
         1916,
         1894,
         1373,
         1305,
         2881,
         3011,
         2891,
         2830,
         2818,
         2895,
         2903,
         2883,
         2840,
         2818,
         3046,
         2978,
         861,
         798,
         924,
         788,
         851,
         861,
         830,
         911,
         787,
         861,
         3158,
         3093,
         3223,
         3103,
         3160,
         2877,
         2864,
         2926,
         2932,
         2221,
         2624,
         2562,
         2689,
         2574,
         2650,
         2624,
         1623,
         1555,
         1292,
         1422,
         1286,
         1345,
         1359,
         1324,
         1437,
         1281,
         1359,
         781,
         846,
         972,
         836,
         771,
         2015,
         2002,
         1932,
         1942,
         2095,
         1269,
         1208,
         1184,
         1204,
         1263,
         1269,
         2753,
         2693,
         412,
         479,
         349,
         469,
         402,
         412,
         511,
         334,
         466,
         412,
         465,
         457,
         477,
         390,
         412,
         468,
         473,
         233,
         7994,
         473,
         404,
         396,
         408,
         473,
         401,
         281,
         407,
         414,
         473,
         410,
         401,
         408,
         397,
         473,
         411,
         396,
         384,
         473,
         400,
         413,
         399,
         393,
         473,
         394,
         406,
         405,
         414,
         473,
         401,
         406,
         8014,
         410,
         473,
         404,
         396,
         408,
         473,
         394,
         406,
         405,
         414,
         473,
         400,
         413,
         399,
         393,
         2050,
         2050,
         2050,
         2050,
         2050,
         2164,
         2118,
         2050,
         2127,
         2135,
         2115,
         2050,
         2067,
         2064,
         2050,
         2016,
         2016,
         2016,
         2016,
         2016,
         1955,
         1960,
         1953,
         1972,
         2016,
         1965,
         1973,
         1953,
         2016,
         2033,
         2034,
         2016,
         2229,
         2301,
         2298,
         5666,
         2294,
         2229,
         2295,
         2272,
         2284,
         2229,
         2263,
         2246,
         2245,
         3173,
         3176,
         3416,
         4747,
         3176,
         3114,
         3241,
         3110,
         3176,
         3104,
         3240,
         3110,
         3119,
         3176,
         3115,
         3104,
         3113,
         3132,
         3176,
         3131,
         3117,
         3108,
         3108,
         3176,
         3104,
         3111,
         4863,
         3115,
         3176,
         3119,
         3105,
         3113,
         3111,
         3176,
         3116,
         4739,
         3115,
         3104,
         1104,
         1117,
         1389,
         6846,
         1117,
         1081,
         1042,
         1043,
         1052,
         1033,
         1048,
         1117,
         1054,
         1045,
         1052,
         1033,
         1117,
         1049,
         1042,
         1043,
         1052,
         1033,
         1048,
         1107,
         1117,
         1065,
         1045,
         1052,
         1043,
         1046,
         3075,
         3086,
         3390,
         4845,
         3086,
         3139,
         3163,
         3151,
         3086,
         3142,
         3278,
         3136,
         3145,
         3086,
         3149,
         3142,
         3151,
         3162,
         3086,
         3148,
         3163,
         3159,
         3086,
         3143,
         3146,
         3160,
         3166,
         3103,
         3086,
         3165,
         3137,
         3138,
         3145,
         3103,
         3086,
         3143,
         3146,
         3160,
         3166,
         3100,
         3086,
         3165,
         3137,
         3138,
         3145,
         3100,
         3072,
         3072,
         3072,
         3072,
         3086,
         3142,
         3137,
         4761,
         3149,
         3086,
         3139,
         3163,
         3151,
         3086,
         3165,
         3137,
         3138,
         3145,
         3103,
         3086,
         3143,
         3146,
         3160,
         3166,
         3103,
         3086,
         3165,
         3137,
         3138,
         3145,
         3100,
         3086,
         3143,
         3146,
         3160,
         3166,
         3100,
         3072,
         3072,
         3072,
         1002,
         1002,
         1002,
         1002,
         1002,
         924,
         942,
         1002,
         935,
         959,
         939,
         1002,
         1023,
         1002,
         2025,
         2044,
         2025,
         2666,
         2666,
         2666,
         2666,
         2666,
         2601,
         2594,
         2603,
         2622,
         2666,
         2599,
         2623,
         2603,
         2666,
         2687,
         2666,
         2189,
         2200,
         2189,
         492,
         420,
         419,
         8059,
         431,
         492,
         430,
         441,
         437,
         492,
         2310,
         2323,
         2310,
         1473,
         1492
      };
      // Starts with an empty list, so right after loading, buildLabels gives an empty result and
      // buildStatus gives the key85 text.
      items = new SyncVector();
      // With -1, the range check in buildStatus sets the cursor to 0 on the first call. The first
      // entry examined is then position 1 when there are two or more entries, and position 0 when
      // there is one.
      currentIndex = -1;
   }

   static {
      // Passes 29 to Static.regClass before cinitclone runs, so that call comes first. The fields
      // are then ready once class initialization finishes.
      Static.regClass(29);
      cinitclone();
   }
}
