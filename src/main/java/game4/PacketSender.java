/*
 * Builds outgoing packets for the game connection, one method per packet kind. Each sender creates
 * a ByteStream tagged with a type byte, writes its fields in a fixed order to the DataOutputStream
 * from StringTable.getPacketOutput, and passes the stream to this instance's MessageSink through
 * GameMain.send or CodeTable.sendPacket. The stream is released or closed in a finally block. Some
 * streams come from record helpers that add a leading group byte ahead of the caller's subtype.
 * Most failures are caught and handed to a reporter, though some methods catch only IOException
 * and a few rethrow unchecked through rethrow$. Static guarded accessors gate field reads and
 * string decoding, and the instance remembers the last position sent so repeats are skipped.
 */
package game4;

import game4.main.ConnectionFactory;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStrings;
import app.main3.GameStringsKt;
import app.main3.StaticValues;
import app.main3.StringDecoder;
import app.main3.StringTable;
import app.main3.ValueAccessors;
import game4.main.CodeTable;
import game4.main.StringUtil;
import game4.main.WriteMessage0;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Owns one MessageSink and the last position sent. getInstance hands out a shared instance, and
 * each instance method builds at most one packet and passes it to that sink.
 */
public final class PacketSender {
  /**
   * Shared instance, created on demand by getInstance. It is read back through peekInstance, which
   * yields null while its guard check fails.
   */
  private static PacketSender instance = null;
  /**
   * Key table filled by initShortTable. send, sendStrings and sendState read slices of it through
   * getShortTable and a decoding accessor; each slice's three positions are computed as a constant
   * XOR an int read from a seed or key.
   */
  private static short[] shortTable;

  /**
   * Destination for every packet this instance sends. Each sender reads it through getBuffer(this)
   * rather than directly, so that accessor's guard decides what the send call receives.
   */
  private MessageSink buffer = ConfigAccessor.createMessageSink();
  /**
   * Despite its name, holds the x of the last position sendPosition sent. It starts at 0, so on a
   * fresh instance a first call with x 0 and y 0 sends nothing, provided the getters return the
   * fields.
   */
  private int count;
  /**
   * The y of the last position sendPosition sent, starting at 0. It and count change together, and
   * only when a position packet is built.
   */
  private int lastY;

  /**
   * Replaces the table with a fresh array on each call. The static initializer calls it once when
   * the class loads.
   */
  public static void initShortTable() {
    shortTable = new short[] {
            1523, 2063, 2076, 2067, 2073, 2066, 2064, 2433, 2437, 2447, 2462, 2435, 2441, 2440, 2437,
            2456, 2437, 2435, 2434, 2498, 2460, 2432, 2445, 2456, 2442, 2435, 2462, 2433
    };
  }

  static {
    // Runs once at class load, before initShortTable, so the table is in place before any static
    // accessor of this class can run.
    Static.regClass(118);
    initShortTable();
  }
  /**
   * Creates the shared instance when peekInstance reports none, then returns it through
   * peekInstance again rather than from the field.
   */
  public static PacketSender getInstance() {
    // Both the test and the return go through peekInstance, so its guard decides what callers see.
    if (peekInstance() == null) {
      instance = new PacketSender();
    }
    return peekInstance();
  }

  /**
   * Record helpers build a stream with a fixed leading type, -29 here, and write the caller's byte
   * as the next byte, giving a two-byte header. For example, createRecordB((byte) 122) yields -29
   * followed by 122.
   */
  private static ByteStream createRecordB(byte value) throws IOException {
    ByteStream record = new ByteStream((byte) -29);
    GameStringsKt.writeByte(StringTable.getPacketOutput(record), value);
    return record;
  }

  /**
   * Same two-byte header scheme with leading type -28. Callers reach it through tryCreateRecordC,
   * whose guard can make it return null instead.
   */
  private static ByteStream createRecordC(byte value) throws IOException {
    ByteStream record = new ByteStream((byte) -28);
    GameStringsKt.writeByte(StringTable.getPacketOutput(record), value);
    return record;
  }

  /**
   * Same scheme with leading type -30, reached through tryCreateRecordD.
   */
  private static ByteStream createRecordD(byte value) throws IOException {
    ByteStream record = new ByteStream((byte) -30);
    GameStringsKt.writeByte(StringTable.getPacketOutput(record), value);
    return record;
  }

  /**
   * Sends a bare -28 header with subtype -92 and no payload. Like the other save methods, it
   * reports failures through GameState.reportException. It releases the record in finally, where
   * the record may still be null if creation threw.
   */
  public final void saveRecordA() {
    ByteStream record = null;
    try {
      record = tryCreateRecordC((byte) -92);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      ValueAccessors.release(record);
    }
  }

  /**
   * Header -30 with subtype -87, then value written as a byte. addLabeledRecord uses the same
   * header but follows it with a string.
   */
  public final void saveRecordAWithValue(int value) {
    ByteStream record = null;
    try {
      record = tryCreateRecordD((byte) -87);
      GameStringsKt.writeByte(StringTable.getPacketOutput(record), value);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      ValueAccessors.release(record);
    }
  }

  /**
   * Bare -28/-91 header. It differs from saveRecordA only in the subtype byte.
   */
  public final void saveRecordB() {
    ByteStream record = null;
    try {
      record = tryCreateRecordC((byte) -91);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      ValueAccessors.release(record);
    }
  }

  /**
   * Header -30/-86, then one byte of value.
   */
  public final void saveRecordBWithValue(int value) {
    ByteStream record = null;
    try {
      record = tryCreateRecordD((byte) -86);
      GameStringsKt.writeByte(StringTable.getPacketOutput(record), value);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      ValueAccessors.release(record);
    }
  }

  /**
   * Bare -28/-68 header with no payload.
   */
  public final void saveRecordC() {
    ByteStream record = null;
    try {
      record = tryCreateRecordC((byte) -68);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      ValueAccessors.release(record);
    }
  }

  /**
   * Built directly as a type 100 stream, so unlike its siblings it has no group byte ahead of the
   * payload byte.
   */
  public final void saveRecordCWithValue(int value) {
    ByteStream record = null;
    try {
      record = new ByteStream((byte) 100);
      GameStringsKt.writeByte(StringTable.getPacketOutput(record), value);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      ValueAccessors.release(record);
    }
  }

  /**
   * Bare -28/-69 header with no payload.
   */
  public final void saveRecordD() {
    ByteStream record = null;
    try {
      record = tryCreateRecordC((byte) -69);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      ValueAccessors.release(record);
    }
  }

  /**
   * Header -28/-115, then value through GameMain.writeInt. saveRecordAWithValue and
   * saveRecordBWithValue use GameStringsKt.writeByte instead.
   */
  public final void saveRecordDWithValue(int value) {
    ByteStream record = null;
    try {
      record = tryCreateRecordC((byte) -115);
      GameMain.writeInt(StringTable.getPacketOutput(record), value);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      ValueAccessors.release(record);
    }
  }

  /**
   * Bare -28/-62 header with no payload.
   */
  public final void saveRecordE() {
    ByteStream record = null;
    try {
      record = tryCreateRecordC((byte) -62);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      ValueAccessors.release(record);
    }
  }

  /**
   * Header -30/-63, then value through GameMain.writeInt.
   */
  public final void saveRecordEWithValue(int value) {
    ByteStream record = null;
    try {
      record = tryCreateRecordD((byte) -63);
      GameMain.writeInt(StringTable.getPacketOutput(record), value);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      ValueAccessors.release(record);
    }
  }

  /**
   * Bare -28/-82 header with no payload.
   */
  public final void saveRecordF() {
    ByteStream record = null;
    try {
      record = tryCreateRecordC((byte) -82);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      ValueAccessors.release(record);
    }
  }

  /**
   * Header -30/-61, then value through GameMain.writeInt. addKeyedRecord opens with the same
   * header but a different payload.
   */
  public final void saveRecordFWithValue(int value) {
    ByteStream record = null;
    try {
      record = tryCreateRecordD((byte) -61);
      GameMain.writeInt(StringTable.getPacketOutput(record), value);
      GameMain.submit(PacketSender.getBuffer(this), record);
    } catch (Exception exception) {
      GameState.reportException(exception);
    } finally {
      ValueAccessors.release(record);
    }
  }

  // Guarded accessors: each returns a default value when its guard check fails.

  public static ByteStream tryCreateRecordC(byte type) throws IOException {
    // Builds the -28 header only when ConfigAccessor.guardValue() is zero or more; otherwise it
    // returns null, so the caller gets no header stream.
    ByteStream record = ConfigAccessor.guardValue() >= 0 ? createRecordC(type) : null;
    return record;
  }

  public static ByteStream tryCreateRecordD(byte type) throws IOException {
    // Builds the -30 header when ValueAccessors.guardValue() is zero or more, else returns null.
    ByteStream record = ValueAccessors.guardValue() >= 0 ? createRecordD(type) : null;
    return record;
  }

  public static ByteStream tryCreateRecordB(byte type) throws IOException {
    // Inverted test: builds the -29 header only when StringDecoder.guardValue() is negative, else
    // null.
    ByteStream record = StringDecoder.guardValue() < 0 ? createRecordB(type) : null;
    return record;
  }

  public static short[] getShortTable() {
    // Returns the key table when GameMain.guardValue() is zero or more, else null.
    return GameMain.guardValue() >= 0 ? shortTable : null;
  }

  public static int getLastY(Object packetSender) {
    // When ValueAccessors.guardValue() is positive, casts the argument to PacketSender and reads
    // lastY, so a non-PacketSender argument throws ClassCastException. Otherwise it yields 0
    // without touching the argument.
    int result = ValueAccessors.guardValue() > 0 ? ((PacketSender) packetSender).lastY : 0;
    return result;
  }

  public static int getCount(Object packetSender) {
    // Returns count only when GameStringsKt.guardValue() is negative, otherwise 0. sendPosition
    // compares x against this value.
    int result = GameStringsKt.guardValue() < 0 ? ((PacketSender) packetSender).count : 0;
    return result;
  }

  public static String readShortString(Object array, int start, int offset, int length) {
    // Passes the array, cast to short[], and the three ints to StaticValues.decodeString, but only
    // when StaticValues.guardValue() is positive; otherwise it returns null.
    String result = StaticValues.guardValue() > 0 ? StaticValues.decodeString((short[]) array, start, offset, length) : null;
    return result;
  }

  public static MessageSink getBuffer(Object packetSender) {
    // Returns this instance's sink when ValueAccessors.guardValue() is zero or more, else null.
    // Every sender passes the result straight to its send call.
    MessageSink result = ValueAccessors.guardValue() >= 0 ? ((PacketSender) packetSender).buffer : null;
    return result;
  }

  public static PacketSender peekInstance() {
    // Returns the shared instance under the same guard as getBuffer, else null.
    PacketSender result = ValueAccessors.guardValue() >= 0 ? instance : null;
    return result;
  }

  public static int readInt(Object value) {
    // Converts through GameStringsKt.readInt when StringDecoder.guardValue() is negative, else 0.
    // It turns seed and key objects into the ints used in the XOR arithmetic of send, sendStrings
    // and sendState.
    int result = StringDecoder.guardValue() < 0 ? GameStringsKt.readInt(value) : 0;
    return result;
  }

  public static String readStringValue(Object array, int start, int offset, int length) {
    // Like readShortString, but decodes through GameState.decodeString and is gated on
    // ValueAccessors.guardValue() being positive. sendState uses it.
    String result = ValueAccessors.guardValue() > 0 ? GameState.decodeString((short[]) array, start, offset, length) : null;
    return result;
  }

   /**
    * Header -29/122, then the constant 4 and value. sendByteAndShort uses the same header with the
    * caller's byte and a short in those two positions.
    */
   public final void sendByte(byte value) {
      ByteStream packet = null;

      try {
         packet = createRecordB((byte)122);
         WriteMessage0.writeValue(StringTable.getPacketOutput(packet), 4);
         WriteMessage0.writeValue(StringTable.getPacketOutput(packet), value);
         GameMain.send(getBuffer(this), packet);
      } catch (Exception e) {
         GameState.handleError(e);
      } finally {
         ValueAccessors.release(packet);
      }

   }

   /**
    * Game state is set before the packet is built, outside the try, so a failure there reaches the
    * caller. The byte b selects the layout and is written first.
    */
   public final void sendByteAndCommands(byte b, Skill item1, Skill item2, Skill[] commands) {
      GameMain.setState(GameState.getCurrent());
      ByteStream packet = null;

      try {
         ByteStream created = new ByteStream((byte)124);
         packet = created;
         WriteMessage0.writeValue(StringTable.getPacketOutput(created), b);
         // b 0 writes item1, item2, then each non-null command. b 1 writes item2, then each
         // non-null command. b 2 or 3 writes item2 only, and any other b writes nothing after b.
         // For example, b 1 with commands {x, null, y} writes 1, code(item2), code(x), code(y).
         // Only b 0 and 1 read the commands array.
         if (b == 0) {
            WriteMessage0.writeValue(StringTable.getPacketOutput(created), GameMain.toCode(item1));
            WriteMessage0.writeValue(StringTable.getPacketOutput(created), GameMain.toCode(item2));

            for(int i = 0; i < commands.length; ++i) {
               if (commands[i] != null) {
                  WriteMessage0.writeValue(StringTable.getPacketOutput(created), GameMain.toCode(commands[i]));
               }
            }
         } else if (b == 1) {
            WriteMessage0.writeValue(StringTable.getPacketOutput(created), GameMain.toCode(item2));

            for(int i = 0; i < commands.length; ++i) {
               if (commands[i] != null) {
                  WriteMessage0.writeValue(StringTable.getPacketOutput(created), GameMain.toCode(commands[i]));
               }
            }
         } else if (b == 2 || b == 3) {
            WriteMessage0.writeValue(StringTable.getPacketOutput(created), GameMain.toCode(item2));
         }

         GameMain.send(getBuffer(this), created);
      } catch (Exception e) {
         GameState.handleError(e);
      } finally {
         // The packet is null here if the ByteStream constructor threw.
         ValueAccessors.release(packet);
      }

   }

   /**
    * Type 121: b, then text as UTF. created and packet name the same stream, so writing through
    * either is equivalent.
    */
   public final void sendByteAndString(byte b, String text) {
      ByteStream packet = null;

      try {
         ByteStream created = new ByteStream((byte)121);
         packet = created;
         WriteMessage0.writeValue(StringTable.getPacketOutput(created), b);
         StaticValues.writeUTF(StringTable.getPacketOutput(packet), text);
         GameMain.send(getBuffer(this), packet);
      } catch (Exception e) {
         GameState.handleError(e);
      } finally {
         ValueAccessors.release(packet);
      }

   }

   /**
    * Shares header -29/122 with sendByte, but here the caller picks the first value instead of the
    * fixed 4.
    */
   public final void sendByteAndShort(byte b, short s) {
      ByteStream packet = null;

      try {
         packet = createRecordB((byte)122);
         WriteMessage0.writeValue(StringTable.getPacketOutput(packet), b);
         WriteMessage0.writeValue(StringTable.getPacketOutput(packet), s);
         GameMain.send(getBuffer(this), packet);
      } catch (Exception e) {
         GameState.handleError(e);
      } finally {
         ValueAccessors.release(packet);
      }

   }

   /**
    * Header -29/-108, then value. sendValuePair uses -108 as its subtype under the -30 leading
    * type, so only the leading byte tells the two apart.
    */
   public final void sendInt(int value) {
      ByteStream packet = null;

      try {
         packet = createRecordB((byte)-108);
         WriteMessage0.writeValue(StringTable.getPacketOutput(packet), value);
         GameMain.send(getBuffer(this), packet);
      } catch (Exception e) {
         GameState.handleError(e);
      } finally {
         ValueAccessors.release(packet);
      }

   }

   /**
    * The stream is built before the try, so a constructor failure reaches the caller and nothing
    * is released. Once built, the stream is released on every path.
    */
   public final void sendIntPair(int a, int b) {
      ByteStream packet = new ByteStream((byte)28);

      try {
         WriteMessage0.writeValue(StringTable.getPacketOutput(packet), a);
         WriteMessage0.writeValue(StringTable.getPacketOutput(packet), b);
         GameMain.send(getBuffer(this), packet);
      } catch (Exception e) {
         GameState.handleError(e);
      } finally {
         ValueAccessors.release(packet);
      }

   }

   public final void sendIntTriple(int id, int target, int num) {
      // Sets game state first, outside the try, so a failure there is not caught here.
      GameMain.setState(GameState.getCurrent());
      ByteStream packet = null;

      try {
         packet = new ByteStream((byte)13);
         WriteMessage0.writeValue(StringTable.getPacketOutput(packet), id);
         WriteMessage0.writeValue(StringTable.getPacketOutput(packet), target);
         // num is written only above 1. With num 1, only id and target are sent; with num 5, the
         // packet also carries 5. The count goes out through GameMain.writeInt, while id and
         // target use WriteMessage0.writeValue.
         if (num > 1) {
            GameMain.writeInt(StringTable.getPacketOutput(packet), num);
         }

         GameMain.send(getBuffer(this), packet);
      } catch (Exception e) {
         GameState.handleError(e);
      } finally {
         ValueAccessors.release(packet);
      }

   }

   /**
    * Type 45: target through writeCount, then the number of non-null commands, then their codes in
    * array order. For {a, null, b} it writes target, 2, code(a), code(b).
    */
   public final void sendIntAndCommands(int target, Skill[] commands) {
      ByteStream packet = null;

      try {
         ByteStream created = new ByteStream((byte)45);
         packet = created;
         GameMain.writeCount(StringTable.getPacketOutput(created), target);
         int count = 0;

         // The number of non-null commands goes ahead of the commands themselves
         for(int i = 0; i < commands.length; ++i) {
            if (commands[i] != null) {
               ++count;
            }
         }

         // The count must match the entries written by the next loop, which holds because both
         // loops skip the same null entries.
         WriteMessage0.writeValue(StringTable.getPacketOutput(created), count);

         for(int i = 0; i < commands.length; ++i) {
            if (commands[i] != null) {
               WriteMessage0.writeValue(StringTable.getPacketOutput(created), GameMain.toCode(commands[i]));
            }
         }

         GameMain.send(getBuffer(this), created);
      } catch (Exception e) {
         GameState.handleError(e);
      } finally {
         ValueAccessors.release(packet);
      }

   }

   /**
    * Type 22 carrying one command code. State is set first, outside the try.
    */
   public final void sendCommand(Skill item) {
      GameMain.setState(GameState.getCurrent());
      ByteStream packet = null;

      try {
         ByteStream created = new ByteStream((byte)22);
         packet = created;
         WriteMessage0.writeValue(StringTable.getPacketOutput(created), GameMain.toCode(item));
         GameMain.send(getBuffer(this), created);
      } catch (Exception e) {
         GameState.handleError(e);
      } finally {
         ValueAccessors.release(packet);
      }

   }


    /**
     * Type 102: the skill id through StaticValues.writeValue, then column through
     * GameMain.onPlace.
     */
    public final void sendSkill(final Skill skill, final int column) {
        ByteStream packet = null;
        try {
            packet = new ByteStream((byte) 102);
            StaticValues.writeValue(StringTable.getPacketOutput(packet),
                    GameMain.skillId(skill));
            GameMain.onPlace(StringTable.getPacketOutput(packet),
                    column);
            GameMain.send(getBuffer(this), packet);
        } catch (final Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(packet);
        }
    }

    /**
     * Only the non-null skills whose kind is 455, 456 or 457 are written.
     */
    public final void sendSkillGroup(final Skill skill, final Skill[] skills) {
        // gameRules runs before the try, so a failure there is not caught here. Type 111 puts the
        // skill id first, then the filtered list.
        GameMain.gameRules(GameState.current());
        ByteStream packet = null;
        try {
            packet = new ByteStream((byte) 111);
            StaticValues.writeValue(StringTable.getPacketOutput(packet),
                    GameMain.skillId(skill));
            for (int n = 0; n < skills.length; ++n) {
                if (skills[n] != null) {
                    // Both branches write the same id, so the effect equals one test for 455, 456
                    // or 457. kindOf is evaluated up to three times per entry, and it must answer
                    // the same each time for an entry to be placed consistently.
                    if (GameState.kindOf(ConnectionFactory.skillRef(skills[n])) == 455 || GameState.kindOf(ConnectionFactory.skillRef(skills[n])) == 456) {
                        StaticValues.writeValue(StringTable.getPacketOutput(packet),
                                GameMain.skillId(skills[n]));
                    } else if (GameState.kindOf(ConnectionFactory.skillRef(skills[n])) == 457) {
                        StaticValues.writeValue(StringTable.getPacketOutput(packet),
                                GameMain.skillId(skills[n]));
                    }
                }
            }
            GameMain.send(getBuffer(this), packet);
        } catch (final Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(packet);
        }
    }

    /**
     * Type 21: flag first, then the skill id, then the id of every non-null skill whatever its
     * kind, unlike the two-argument overload.
     */
    public final void sendSkillGroup(final Skill skill, final Skill[] skills, final boolean flag) {
        // gameRules runs outside the try, as in the other overload.
        GameMain.gameRules(GameState.current());
        ByteStream packet = null;
        try {
            packet = new ByteStream((byte) 21);
            GameState.writeFlag(StringTable.getPacketOutput(packet),
                    flag);
            StaticValues.writeValue(StringTable.getPacketOutput(packet),
                    GameMain.skillId(skill));
            for (int n = 0; n < skills.length; ++n) {
                if (skills[n] != null) {
                    StaticValues.writeValue(StringTable.getPacketOutput(packet),
                            GameMain.skillId(skills[n]));
                }
            }
            GameMain.send(getBuffer(this), packet);
        } catch (final Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(packet);
        }
    }

    /**
     * Type 25: the list size first, then each board's id through onPlace.
     */
    public final void sendBoards(final SyncVector boards) {
        ByteStream packet = null;
        try {
            packet = new ByteStream((byte) 25);
            StaticValues.writeValue(StringTable.getPacketOutput(packet),
                    StaticValues.sizeOf(boards));
            // sizeOf is called on every loop test, so the count written above matches the ids only
            // while the list is left unchanged during the loop.
            for (int n = 0; n < StaticValues.sizeOf(boards); ++n) {
                final Board board = (Board) GameMain.get(boards, n);
                GameMain.onPlace(StringTable.getPacketOutput(packet),
                        StringTable.idOfBoard(board));
            }
            GameMain.send(getBuffer(this), packet);
        } catch (final Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(packet);
        }
    }

    /**
     * Sends sprites and boards together (sync type 1 or 2), or whichever of
     * the two lists is non-empty. Nothing is sent for sync type 0.
     */
    public final void sendSprites(final SyncVector sprites, final SyncVector boards, final int syncType) {
        // Sync type 0 returns before any stream exists, so there is nothing to release.
        if (syncType == 0) {
            return;
        }
        ByteStream packet = null;
        try {
            // When both lists are non-empty, one packet goes out: type 4 for sync 1 or type 73 for
            // sync 2. It carries the sprite count, the sprite fields, then one id per board, with
            // -1 for a null board. For example, sync 1 with two sprites and boards {b0, null}
            // writes 2, fields(s0), fields(s1), id(b0), -1. No board count is written.
            if (StaticValues.sizeOf(sprites) > 0 && StaticValues.sizeOf(boards) > 0) {
                if (syncType == 1) {
                    packet = new ByteStream((byte) 4);
                } else if (syncType == 2) {
                    packet = new ByteStream((byte) 73);
                }
                // If syncType is anything other than 1 or 2, packet is still null here; the
                // resulting exception is logged, and nothing is sent.
                StaticValues.writeValue(StringTable.getPacketOutput(packet),
                        StaticValues.sizeOf(sprites));
                for (int j = 0; j < StaticValues.sizeOf(sprites); ++j) {
                    final AnimatedSprite2 sprite = (AnimatedSprite2) GameMain.get(sprites, j);
                    StaticValues.writeValue(StringTable.getPacketOutput(packet),
                            GameState.spriteFields(sprite));
                }
                for (int k = 0; k < StaticValues.sizeOf(boards); ++k) {
                    final Board board = (Board) GameMain.get(boards, k);
                    if (board != null) {
                        GameMain.onPlace(StringTable.getPacketOutput(packet),
                                StringTable.idOfBoard(board));
                    } else {
                        GameMain.onPlace(StringTable.getPacketOutput(packet),
                                -1);
                    }
                }
            } else {
                // Sprites only gives type 60 with the sprite fields and no count. Boards only
                // gives type 61 with the board ids and no count. If both are empty, packet stays
                // null, nothing is sent, and the finally block skips the release.
                if (StaticValues.sizeOf(sprites) > 0) {
                    packet = new ByteStream((byte) 60);
                    for (int l = 0; l < StaticValues.sizeOf(sprites); ++l) {
                        final AnimatedSprite2 sprite = (AnimatedSprite2) GameMain.get(sprites, l);
                        StaticValues.writeValue(StringTable.getPacketOutput(packet),
                                GameState.spriteFields(sprite));
                    }
                } else if (StaticValues.sizeOf(boards) > 0) {
                    packet = new ByteStream((byte) 61);
                    for (int n = 0; n < StaticValues.sizeOf(boards); ++n) {
                        final Board board = (Board) GameMain.get(boards, n);
                        GameMain.onPlace(StringTable.getPacketOutput(packet),
                                StringTable.idOfBoard(board));
                    }
                }
            }
            if (packet != null) {
                GameMain.send(getBuffer(this), packet);
            }
        } catch (final Exception ex) {
            GameState.handleError(ex);
        } finally {
            if (packet != null) {
                ValueAccessors.release(packet);
            }
        }
    }

    /**
     * Header -28/-122, then the message through GameStrings.writeString. store() sends the same
     * header with no payload.
     */
    public final void sendString(final String message) {
        ByteStream packet = null;
        try {
            // The release happens on every path. An IOException is logged, and any other
            // exception propagates to the caller.
            packet = tryCreateRecordC((byte) -122);
            GameStrings.writeString(StringTable.getPacketOutput(packet), message);
            GameMain.send(getBuffer(this), packet);
        } catch (final IOException exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(packet);
        }
    }

    /**
     * Header -30/-97: value through onPlace first, then the message.
     */
    public final void sendMessage(final String message, final int value) {
        ByteStream packet = null;
        try {
            packet = tryCreateRecordD((byte) -97);
            GameMain.onPlace(StringTable.getPacketOutput(packet),
                    value);
            GameStrings.writeString(StringTable.getPacketOutput(packet), message);
            GameMain.send(getBuffer(this), packet);
        } catch (final Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(packet);
        }
    }

    /**
     * The packet is built outside the try, and it is sent only when every write succeeds. It is
     * released on every path.
     */
    public final void sendMessage(final String message, final int first, final int second) {
        // Uses the same leading type -28 as createRecordC, but the subtype -125 is written with
        // StaticValues.writeValue instead of writeByte. The fields follow in the order message,
        // first, second.
        final ByteStream packet = new ByteStream((byte) -28);
        try {
            StaticValues.writeValue(StringTable.getPacketOutput(packet),
                    -125);
            GameStrings.writeString(StringTable.getPacketOutput(packet), message);
            StaticValues.writeValue(StringTable.getPacketOutput(packet),
                    first);
            StaticValues.writeValue(StringTable.getPacketOutput(packet),
                    second);
            GameMain.send(getBuffer(this), packet);
        } catch (final Exception ex) {
            GameState.handleError(ex);
        } finally {
            ValueAccessors.release(packet);
        }
    }

    /**
     * Type -22: first, then second, each through GameStrings.writeString.
     */
    public final void sendMessage(final String first, final String second) {
        ByteStream packet = null;
        try {
            packet = new ByteStream((byte) -22);
            GameStrings.writeString(StringTable.getPacketOutput(packet), first);
            GameStrings.writeString(StringTable.getPacketOutput(packet), second);
            GameMain.send(getBuffer(this), packet);
        } catch (final Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(packet);
        }
    }

  /*
   * PacketSender — builds outgoing packets and hands them to the connection.
   */

    /**
     * Sends a type -21 packet: one string, then the byte kind. The string is the encoded first,
     * then a suffix decoded from the key table, then second.
     */
    public final void send(String first, String second, byte kind) {
        // The outer try turns any Throwable, checked or not, into an unchecked throw through
        // rethrow$, so the method declares no exceptions.
        try {
            // Not assigned anywhere in this method, so the close calls in the first pair of
            // catches receive null.
            ByteStream byteStream2 = null;
            // The message is built before any stream exists: encode(first), then a key-table slice
            // decoded at three XOR-derived positions, then second. A failure here skips the inner
            // catches and is rethrown through the outer one.
            StringBuffer append = new StringBuffer(ConfigAccessor.encode(first));
            short[] shortKeys = getShortTable();
            int seed = readInt(ConfigAccessor.getSeed());
            // the encoded text is followed by a suffix decoded from the key table, then second
            String message = StringUtil.finish(StringUtil.append(StringUtil.append(append,
                    readShortString(shortKeys, 0x1ac8ce ^ readInt(CodeTable.getSeedA()),
                    0x1aa763 ^ readInt(GameStringsKt.getKeyC()), 0x1abb91 ^ seed)), second));
            ByteStream byteStream;
            try {
                // If the constructor throws an Exception, the method ends with nothing logged or
                // sent. An Error is rethrown after the close call.
                byteStream = new ByteStream((byte) -21);
            } catch (Exception e) {
                ValueAccessors.close(byteStream2);
                return;
            } catch (Throwable th) {
                ValueAccessors.close(byteStream2);
                throw th;
            }
            try {
                // Field order is fixed: message first, then kind.
                StaticValues.writeUTF(StringTable.getPacketOutput(byteStream), message);
                GameStringsKt.writeByte(StringTable.getPacketOutput(byteStream), kind);
                // Sent through CodeTable.sendPacket rather than GameMain.send. The success path
                // closes the stream after the try, so each path closes it once.
                CodeTable.sendPacket(getBuffer(this), byteStream);
            } catch (Exception e) {
                // On failure the stream is closed and the error is logged, as in the other senders.
                StringUtil.logError(e);
                ValueAccessors.close(byteStream);
                return;
            } catch (Throwable th) {
                ValueAccessors.close(byteStream);
                throw th;
            }
            ValueAccessors.close(byteStream);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Sends a type -127 packet with a header. It carries user, password and extra, then the default
     * name twice, then a decoded name, then a terminator byte.
     */
    public final void sendStrings(String user, String password, String extra) {
        // lockSender runs before the stream exists and outside the try, so a failure there reaches
        // the caller untouched.
        StringTable.lockSender(this);
        ByteStream byteStream = null;
        try {
            // Header -28/-127. The six UTF fields and the terminator byte that follow keep a fixed
            // order, and changing any write shifts every later field.
            byteStream = tryCreateRecordC((byte) -127);
            StaticValues.writeUTF(StringTable.getPacketOutput(byteStream), user);
            StaticValues.writeUTF(StringTable.getPacketOutput(byteStream), password);
            StaticValues.writeUTF(StringTable.getPacketOutput(byteStream), extra);
            StaticValues.writeUTF(StringTable.getPacketOutput(byteStream), CodeTable.getDefaultName());
            StaticValues.writeUTF(StringTable.getPacketOutput(byteStream), CodeTable.getDefaultName());
            DataOutputStream stream = StringTable.getPacketOutput(byteStream);
            short[] shortKeys = getShortTable();
            // Each of the decoded name's three positions is a constant XOR an int read through
            // readInt from a key or seed object.
            int seed = readInt(CodeTable.getSeedB());
            StaticValues.writeUTF(stream, CodeTable.decodeName(readShortString(shortKeys, 0x1ab622 ^ readInt(StringUtil.getKeyA()), 0xdc5a ^ readInt(ValueAccessors.getKeyD()), 0x1aaf42 ^ seed)));
            GameStringsKt.writeByte(StringTable.getPacketOutput(byteStream), StringUtil.getTerminator());
            CodeTable.sendPacket(getBuffer(this), byteStream);
        } catch (IOException e) {
            StringUtil.logError(e);
        } finally {
            ValueAccessors.close(byteStream);
        }
    }

    /**
     * Type 123: seven UTF strings in parameter order. Any Exception is logged, and the stream is
     * closed in finally.
     */
    public final void sendRecord(String text0, String text1, String text2, String text3, String text4, String text5, String text6) {
        ByteStream byteStream = null;
        try {
            byteStream = new ByteStream((byte) 123);
            StaticValues.writeUTF(StringTable.getPacketOutput(byteStream), text0);
            StaticValues.writeUTF(StringTable.getPacketOutput(byteStream), text1);
            StaticValues.writeUTF(StringTable.getPacketOutput(byteStream), text2);
            StaticValues.writeUTF(StringTable.getPacketOutput(byteStream), text3);
            StaticValues.writeUTF(StringTable.getPacketOutput(byteStream), text4);
            StaticValues.writeUTF(StringTable.getPacketOutput(byteStream), text5);
            StaticValues.writeUTF(StringTable.getPacketOutput(byteStream), text6);
            CodeTable.sendPacket(getBuffer(this), byteStream);
        } catch (Exception e) {
            StringUtil.logError(e);
        } finally {
            ValueAccessors.close(byteStream);
        }
    }

    /**
     * Header -30/-67: str, the byte count, the bytes, then b. The length goes ahead of the bytes,
     * so the payload size is known before its contents.
     */
    public final void sendBytes(String str, byte[] bytes, byte b) {
        try {
            ByteStream byteStream = null;
            try {
                byteStream = tryCreateRecordD((byte) -67);
                StaticValues.writeUTF(StringTable.getPacketOutput(byteStream), str);
                // A null bytes array throws here. The inner catch logs it, and the stream is then
                // closed once, after the try.
                CodeTable.writeLength(StringTable.getPacketOutput(byteStream), bytes.length);
                StringTable.writeBytes(StringTable.getPacketOutput(byteStream), bytes);
                GameStringsKt.writeByte(StringTable.getPacketOutput(byteStream), b);
                CodeTable.sendPacket(getBuffer(this), byteStream);
            } catch (Exception e) {
                // This close pattern repeats in the methods below. An Exception is logged, then
                // the close after the try runs. If logging itself throws, or an Error escapes, the
                // stream is closed before the rethrow, so each path closes it once. The outer
                // catch rethrows unchecked through rethrow$.
                try {
                    StringUtil.logError(e);
                } catch (Throwable th) {
                    ValueAccessors.close(byteStream);
                    throw th;
                }
            } catch (Throwable th) {
                ValueAccessors.close(byteStream);
                throw th;
            }
            ValueAccessors.close(byteStream);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Type 34 carrying one short through CodeTable.writeShortValue, with the same close pattern as
     * sendBytes.
     */
    public final void sendShort(short value) {
        try {
            ByteStream byteStream = null;
            try {
                byteStream = new ByteStream((byte) 34);
                CodeTable.writeShortValue(StringTable.getPacketOutput(byteStream), value);
                CodeTable.sendPacket(getBuffer(this), byteStream);
            } catch (Exception e) {
                try {
                    StringUtil.logError(e);
                } catch (Throwable th) {
                    ValueAccessors.close(byteStream);
                    throw th;
                }
            } catch (Throwable th) {
                ValueAccessors.close(byteStream);
                throw th;
            }
            ValueAccessors.close(byteStream);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Type 92: the tag as a short through CodeTable.writeShortValue, then text as UTF.
     */
    public final void sendTagged(short tag, String text) {
        try {
            ByteStream byteStream = null;
            try {
                byteStream = new ByteStream((byte) 92);
                CodeTable.writeShortValue(StringTable.getPacketOutput(byteStream), tag);
                StaticValues.writeUTF(StringTable.getPacketOutput(byteStream), text);
                CodeTable.sendPacket(getBuffer(this), byteStream);
            } catch (Exception e) {
                try {
                    StringUtil.logError(e);
                } catch (Throwable th) {
                    ValueAccessors.close(byteStream);
                    throw th;
                }
            } catch (Throwable th) {
                ValueAccessors.close(byteStream);
                throw th;
            }
            ValueAccessors.close(byteStream);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Same packet type as sendTagged, with value appended after the string.
     */
    public final void sendTaggedByte(short tag, String text, byte value) {
        // The close pattern matches sendBytes. Only the trailing byte separates this packet from
        // the one sendTagged builds.
        try {
            ByteStream byteStream = null;
            try {
                byteStream = new ByteStream((byte) 92);
                CodeTable.writeShortValue(StringTable.getPacketOutput(byteStream), tag);
                StaticValues.writeUTF(StringTable.getPacketOutput(byteStream), text);
                GameStringsKt.writeByte(StringTable.getPacketOutput(byteStream), value);
                CodeTable.sendPacket(getBuffer(this), byteStream);
            } catch (Exception e) {
                try {
                    StringUtil.logError(e);
                } catch (Throwable th) {
                    ValueAccessors.close(byteStream);
                    throw th;
                }
            } catch (Throwable th) {
                ValueAccessors.close(byteStream);
                throw th;
            }
            ValueAccessors.close(byteStream);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Header -30/-76 with one boolean from StringUtil.writeBoolean.
     */
    public final void sendFlag(boolean flag) {
        try {
            ByteStream byteStream = null;
            try {
                byteStream = tryCreateRecordD((byte) -76);
                StringUtil.writeBoolean(StringTable.getPacketOutput(byteStream), flag);
                CodeTable.sendPacket(getBuffer(this), byteStream);
            } catch (Exception e) {
                try {
                    StringUtil.logError(e);
                } catch (Throwable th) {
                    ValueAccessors.close(byteStream);
                    throw th;
                }
            } catch (Throwable th) {
                ValueAccessors.close(byteStream);
                throw th;
            }
            ValueAccessors.close(byteStream);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * The batch begins inside the outer try but before the stream exists, so a failure there is
     * rethrown unchecked rather than logged.
     */
    public final void sendAll(Skill[] skills) {
        try {
            CodeTable.beginBatch(StringUtil.getBatchKey());
            ByteStream byteStream = null;
            try {
                // Type 19: one byte per non-null skill from CodeTable.getIdOf, in array order. An
                // array with no non-null entries still sends an empty type 19 packet.
                byteStream = new ByteStream((byte) 19);
                // null entries are skipped
                for (int i = 0; i < skills.length; i++) {
                    if (skills[i] != null) {
                        GameStringsKt.writeByte(StringTable.getPacketOutput(byteStream), CodeTable.getIdOf(skills[i]));
                    }
                }
                CodeTable.sendPacket(getBuffer(this), byteStream);
            } catch (Exception e) {
                try {
                    StringUtil.logError(e);
                } catch (Throwable th) {
                    ValueAccessors.close(byteStream);
                    throw th;
                }
            } catch (Throwable th) {
                ValueAccessors.close(byteStream);
                throw th;
            }
            ValueAccessors.close(byteStream);
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Sends a type 20 packet listing one int id per non-null skill, in array order. It is the
     * sibling of sendAll: the batch is started first in the same way, but each id goes out as an
     * int.
     */
    public final void sendSkillSelection(Skill[] skills) {
        // Unlike sendAll, beginBatch sits outside any try, so its failures reach the caller.
        CodeTable.beginBatch(StringUtil.getBatchKey());
        ByteStream packet = null;
        try {
            packet = new ByteStream((byte) 20);
            for (int n = 0; n < skills.length; ++n) {
                if (skills[n] != null) {
                    StaticValues.writeValue(StringTable.getPacketOutput(packet), GameMain.skillId(skills[n]));
                }
            }
            GameMain.send(getBuffer(this), packet);
        } catch (final Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(packet);
        }
    }


  /**
   * Header -28/-125, followed by a fixed sequence of ints, shorts, booleans and strings. Each
   * field's position depends on all earlier writes, so inserting or removing one shifts the rest.
   */
  public final void sendState() {
    ByteStream record = null;
    try {
      record = tryCreateRecordC((byte) -125);
      GameStringsKt.writeInt(StringTable.getPacketOutput(record), GameMain.codeA());
      GameStringsKt.writeInt(StringTable.getPacketOutput(record), GameMain.codeB());
      GameState.writeBool(StringTable.getPacketOutput(record), GameStringsKt.seedB());
      GameMain.writeShort(StringTable.getPacketOutput(record), GameMain.codeC());
      GameMain.writeShort(StringTable.getPacketOutput(record), GameMain.codeD());
      GameState.writeBool(StringTable.getPacketOutput(record), GameMain.codeE());
      GameState.writeBool(StringTable.getPacketOutput(record), StringTable.defaultValue());
      // The decoded slice passes through StringTable.wrapKeys before it is written. Each of its
      // three positions is an int read from a value XOR a constant.
      StaticValues.writeUTF(StringTable.getPacketOutput(record),
          StringTable.wrapKeys(readStringValue(
              getShortTable(),
              readInt(GameStringsKt.seedA()) ^ 0x1ac563,
              readInt(GameState.flagValue()) ^ 0x1ac9f5,
              readInt(StringTable.tagOf()) ^ 0x1abb2b)));
      // Literal zeros at fixed positions, an int then a short, sit between the decoded string and
      // the version code.
      GameStringsKt.writeInt(StringTable.getPacketOutput(record), 0);
      GameMain.writeShort(StringTable.getPacketOutput(record), 0);
      GameStringsKt.writeInt(StringTable.getPacketOutput(record), StaticValues.versionCode());
      GameMain.writeShort(StringTable.getPacketOutput(record), GameMain.codeF());
      StaticValues.writeUTF(StringTable.getPacketOutput(record), StringTable.lastFlag());
      GameMain.send(getBuffer(this), record);
    } catch (IOException cause) {
      GameState.handleError(cause);
    } finally {
      ValueAccessors.close(record);
    }
  }

  /**
   * Type 15 carrying one int.
   */
  public final void sendValue(int value) {
    ByteStream record = null;
    try {
      record = new ByteStream((byte) 15);
      GameStringsKt.writeInt(StringTable.getPacketOutput(record), value);
      GameMain.send(getBuffer(this), record);
    } catch (Exception cause) {
      GameState.handleError(cause);
    } finally {
      ValueAccessors.close(record);
    }
  }

  /**
   * Sends type 1 with x and y only when either differs from the values returned by getCount and
   * getLastY. For example, after sendPosition(5, 7), a second sendPosition(5, 7) sends nothing,
   * while sendPosition(5, 8) sends both coordinates again.
   */
  public final void sendPosition(int x, int y) {
    ByteStream record = null;
    try {
      // Only send when the position changed since the last send.
      if (x - getCount(this) != 0 || y - getLastY(this) != 0) {
        record = new ByteStream((byte) 1);
        GameMain.writeNumber(StringTable.getPacketOutput(record), x);
        GameMain.writeNumber(StringTable.getPacketOutput(record), y);
        // Both coordinates are remembered before the send. If the send throws, the failed position
        // still counts as the last one, and an identical later call does not resend it.
        count = x;
        lastY = y;
        GameMain.send(getBuffer(this), record);
      }
    } catch (Exception cause) {
      GameState.handleError(cause);
    } finally {
      // A record, once created, is closed whether the writes and the send succeed or throw.
      if (record != null) {
        ValueAccessors.close(record);
      }
    }
  }

  public final void sendMessage(String text) {
    // The record is created outside the try and sent only when every write succeeds; it is
    // closed on every path.
    ByteStream record = new ByteStream((byte) -28);
    try {
      // Same leading type -28 as createRecordC, but the subtype -126 goes out through
      // GameStringsKt.writeInt rather than writeByte.
      GameStringsKt.writeInt(StringTable.getPacketOutput(record), -126);
      StaticValues.writeUTF(StringTable.getPacketOutput(record), text);
      GameMain.send(getBuffer(this), record);
    } catch (Exception cause) {
      GameState.handleError(cause);
    } finally {
      ValueAccessors.close(record);
    }
  }

  /**
   * Header -30/-94: key as UTF, then value as an int.
   */
  public final void sendNamedInt(String key, int value) {
    ByteStream record = null;
    try {
      record = tryCreateRecordD((byte) -94);
      StaticValues.writeUTF(StringTable.getPacketOutput(record), key);
      GameStringsKt.writeInt(StringTable.getPacketOutput(record), value);
      GameMain.send(getBuffer(this), record);
    } catch (Exception cause) {
      GameState.handleError(cause);
    } finally {
      ValueAccessors.close(record);
    }
  }

  /**
   * Header -30/-99 with two UTF strings. It shares the name sendStrings with the three-argument
   * overload, which builds a different -28/-127 packet.
   */
  public final void sendStrings(String first, String second) {
    ByteStream record = null;
    try {
      record = tryCreateRecordD((byte) -99);
      StaticValues.writeUTF(StringTable.getPacketOutput(record), first);
      StaticValues.writeUTF(StringTable.getPacketOutput(record), second);
      GameMain.send(getBuffer(this), record);
    } catch (Exception cause) {
      GameState.handleError(cause);
    } finally {
      ValueAccessors.close(record);
    }
  }

  /**
   * Type 118 with three strings. sendShortAndString also uses type 118 but carries a string and a
   * short.
   */
  public final void sendThreeStrings(String first, String second, String third) {
    ByteStream record = null;
    try {
      record = new ByteStream((byte) 118);
      StaticValues.writeUTF(StringTable.getPacketOutput(record), first);
      StaticValues.writeUTF(StringTable.getPacketOutput(record), second);
      StaticValues.writeUTF(StringTable.getPacketOutput(record), third);
      GameMain.send(getBuffer(this), record);
    } catch (Exception cause) {
      GameState.handleError(cause);
    } finally {
      ValueAccessors.close(record);
    }
  }


    /**
     * Type 56 with no payload. The open, close and attach overloads each pick their own type byte.
     */
    public final void open() {
        ByteStream stream = null;
        try {
            stream = new ByteStream((byte) 56);
            GameMain.send(getBuffer(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

    /**
     * Type 40 with slot through GameMain.writeInt.
     */
    public final void open(int slot) {
        ByteStream stream = null;
        try {
            stream = new ByteStream((byte) 40);
            GameMain.writeInt(StringTable.getPacketOutput(stream), slot);
            GameMain.send(getBuffer(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

    /**
     * Type 14: slot as a byte, then count only when it is above 1. With count 1, only the slot is
     * sent; with count 3, writeCount appends 3.
     */
    public final void open(int slot, int count) {
        ByteStream stream = null;
        try {
            stream = new ByteStream((byte) 14);
            GameStringsKt.writeByte(StringTable.getPacketOutput(stream), slot);
            if (count > 1) {
                GameMain.writeCount(StringTable.getPacketOutput(stream), count);
            }
            GameMain.send(getBuffer(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

    /**
     * Type 23 with value as UTF.
     */
    public final void open(String value) {
        ByteStream stream = null;
        try {
            stream = new ByteStream((byte) 23);
            StaticValues.writeUTF(StringTable.getPacketOutput(stream), value);
            GameMain.send(getBuffer(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

    /**
     * Type 57 with no payload.
     */
    public final void close() {
        ByteStream stream = null;
        try {
            stream = new ByteStream((byte) 57);
            GameMain.send(getBuffer(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

    /**
     * Header -30/-103, then slot as a byte.
     */
    public final void close(int slot) {
        ByteStream stream = null;
        try {
            stream = tryCreateRecordD((byte) -103);
            GameStringsKt.writeByte(StringTable.getPacketOutput(stream), slot);
            GameMain.send(getBuffer(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

    /**
     * Type 12: slot and count as bytes. Unlike open(int, int), count is written even when it is 1
     * or less.
     */
    public final void close(int slot, int count) {
        ByteStream stream = null;
        try {
            stream = new ByteStream((byte) 12);
            GameStringsKt.writeByte(StringTable.getPacketOutput(stream), slot);
            GameStringsKt.writeByte(StringTable.getPacketOutput(stream), count);
            GameMain.send(getBuffer(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

    /**
     * Type 24 with value as UTF.
     */
    public final void close(String value) {
        ByteStream stream = null;
        try {
            stream = new ByteStream((byte) 24);
            StaticValues.writeUTF(StringTable.getPacketOutput(stream), value);
            GameMain.send(getBuffer(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

    /**
     * Type 46 with no payload.
     */
    public final void attach() {
        ByteStream stream = null;
        try {
            stream = new ByteStream((byte) 46);
            GameMain.send(getBuffer(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

    /**
     * Header -30/-105, then slot through GameMain.writeCount.
     */
    public final void attach(int slot) {
        ByteStream stream = null;
        try {
            stream = tryCreateRecordD((byte) -105);
            GameMain.writeCount(StringTable.getPacketOutput(stream), slot);
            GameMain.send(getBuffer(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

    /**
     * Type 47: slot and count as bytes, both always written.
     */
    public final void attach(int slot, int count) {
        ByteStream stream = null;
        try {
            stream = new ByteStream((byte) 47);
            GameStringsKt.writeByte(StringTable.getPacketOutput(stream), slot);
            GameStringsKt.writeByte(StringTable.getPacketOutput(stream), count);
            GameMain.send(getBuffer(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

    /**
     * Type 93: value as UTF, followed by a fixed 0 byte.
     */
    public final void attach(String value) {
        ByteStream stream = null;
        try {
            stream = new ByteStream((byte) 93);
            StaticValues.writeUTF(StringTable.getPacketOutput(stream), value);
            GameStringsKt.writeByte(StringTable.getPacketOutput(stream), 0);
            GameMain.send(getBuffer(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

    /**
     * Type -9 with no payload.
     */
    public final void reset() {
        ByteStream stream = null;
        try {
            stream = new ByteStream((byte) -9);
            GameMain.send(getBuffer(this), stream);
        } catch (Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(stream);
        }
    }

  /*
   * Send group E: one record each, untagged unless noted; sendItems (code 20) is
   * sendSkillSelection above.
   */

    public final void sendShort2(short value) {
        // Type 119: the short is passed to GameStringsKt.writeInt.
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 119);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * The string goes before the short, though the parameters list the short first.
     */
    public final void sendShortAndString(short value, String text) {
        // value goes out through GameMain.writeShort, after the string.
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 118);
            StaticValues.writeUTF(StringTable.getPacketOutput(record), text);
            GameMain.writeShort(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type -17 with no payload.
     */
    public final void sendEmpty() {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) -17);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type 108 with one int.
     */
    public final void sendInt2(int value) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 108);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type 42 with two ints in parameter order.
     */
    public final void sendTwoInts(int first, int second) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 42);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), first);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), second);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type 29 with three ints in parameter order.
     */
    public final void sendThreeInts(int first, int second, int third) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 29);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), first);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), second);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), third);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Sends the item, then every item of kind 454; fewer than 20 of them sends nothing and shows
     * the message instead.
     */
    public final void sendItemAndList(Skill item, Skill[] items) {
        // count tallies the kind-454 entries written. The batch begins before the try, so a
        // failure there reaches the caller.
        int count = 0;
        CodeTable.beginBatch(StringUtil.getBatchKey());
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 112);
            // The item id is written before the list is checked, so it is dropped along with the
            // list when too few entries qualify.
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), GameMain.skillId(item));
            for (int i = 0; i < items.length; i++) {
                if (items[i] != null && GameState.kindOf(ConnectionFactory.skillRef(items[i])) == 454) {
                    GameStringsKt.writeInt(StringTable.getPacketOutput(record), GameMain.skillId(items[i]));
                    count++;
                }
            }
            // With 19 qualifying items, ValueAccessors.process runs with GameMain's default value
            // and the record is not sent. With 20 or more, the record is sent. It is released
            // either way.
            if (count < 20) {
                ValueAccessors.process(GameMain.getDefaultValue());
            } else {
                GameMain.send(getBuffer(this), record);
            }
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    public final void sendText(String text) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) -23);
            StaticValues.writeUTF(StringTable.getPacketOutput(record), text);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    public final void sendTexts(String first, String second, String third) {
        ByteStream record = null;
        try {
            record = tryCreateRecordC((byte) -123);
            StaticValues.writeUTF(StringTable.getPacketOutput(record), first);
            StaticValues.writeUTF(StringTable.getPacketOutput(record), second);
            StaticValues.writeUTF(StringTable.getPacketOutput(record), third);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    public final void sendFlaggedShort(short value) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 125);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), 1);
            GameMain.writeShort(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

  /*
   * Send group F; code 14 (count written only above 1) is open(int, int) below.
   */

    /**
     * Writes the first item of kind 10 or 11 among the 24 slots, then every item of kind 455 or
     * 456 in slot order.
     */
    public final void sendCommands(Skill[] commands) {
        // Both scans run over exactly 24 slots, so commands needs at least 24 entries. A shorter
        // array throws inside the first loop, the exception goes to handleError, and nothing is
        // sent.
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 110);
            // The break keeps only the first entry of kind 10 or 11, so at most one id comes
            // first. If no such entry exists, the packet starts with the 455 and 456 ids.
            for (int i = 0; i < 24; i++) {
                if (commands[i] != null && (GameState.kindOf(ConnectionFactory.skillRef(commands[i])) == 10
                        || GameState.kindOf(ConnectionFactory.skillRef(commands[i])) == 11)) {
                    StaticValues.writeValue(StringTable.getPacketOutput(record), GameMain.skillId(commands[i]));
                    break;
                }
            }
            // A second full scan follows. For example, kind 10 at slot 3, kind 11 at slot 5 and
            // kind 455 at slot 7 write id(slot 3), then id(slot 7).
            for (int i = 0; i < 24; i++) {
                if (commands[i] != null && (GameState.kindOf(ConnectionFactory.skillRef(commands[i])) == 455
                        || GameState.kindOf(ConnectionFactory.skillRef(commands[i])) == 456)) {
                    StaticValues.writeValue(StringTable.getPacketOutput(record), GameMain.skillId(commands[i]));
                }
            }
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -30/-107 with no payload.
     */
    public final void sendEmpty2() {
        ByteStream record = null;
        try {
            record = tryCreateRecordD((byte) -107);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type 11 with value through StaticValues.writeValue.
     */
    public final void sendInt3(int value) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 11);
            StaticValues.writeValue(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -30/-108: first through writeInt, then second through StaticValues.writeValue.
     */
    public final void sendValuePair(int first, int second) {
        ByteStream record = null;
        try {
            record = tryCreateRecordD((byte) -108);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), first);
            StaticValues.writeValue(StringTable.getPacketOutput(record), second);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type 79 with one UTF string.
     */
    public final void sendString2(String text) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 79);
            StaticValues.writeUTF(StringTable.getPacketOutput(record), text);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Sets game state before the try. Then type 126 carries the id of each non-null command in
     * array order.
     */
    public final void sendCommandList(Skill[] commands) {
        GameMain.setState(GameState.getCurrent());
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 126);
            for (int i = 0; i < commands.length; i++) {
                if (commands[i] != null) {
                    StaticValues.writeValue(StringTable.getPacketOutput(record), GameMain.skillId(commands[i]));
                }
            }
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -30/-106 with no payload.
     */
    public final void sendReset() {
        ByteStream record = null;
        try {
            record = tryCreateRecordD((byte) -106);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type 41 with one int.
     */
    public final void sendIntValue(int value) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 41);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -30/-83 with one UTF string.
     */
    public final void sendStringValue(String text) {
        ByteStream record = null;
        try {
            record = tryCreateRecordD((byte) -83);
            StaticValues.writeUTF(StringTable.getPacketOutput(record), text);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

  /*
   * Send group H (the same fourteen records stand in two copies).
   */

    public final void write(int value) {
        // Header -30/-104, then an int. append(int, int) uses subtype -104 under the -28 leading
        // type instead.
        ByteStream record = null;
        try {
            record = tryCreateRecordD((byte) -104);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -28/-85: first as a byte, then second as an int. syncSecond sends the same header
     * with no payload.
     */
    public final void write(int first, int second) {
        ByteStream record = null;
        try {
            record = tryCreateRecordC((byte) -85);
            GameStringsKt.writeByte(StringTable.getPacketOutput(record), first);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), second);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type -20 with one UTF string.
     */
    public final void write(String value) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) -20);
            StaticValues.writeUTF(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type -10 with no payload.
     */
    public final void append() {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) -10);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type 44 with one int.
     */
    public final void append(int value) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 44);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -28/-104 with two ints.
     */
    public final void append(int first, int second) {
        ByteStream record = null;
        try {
            record = tryCreateRecordC((byte) -104);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), first);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), second);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type -21 with one UTF string. send(String, String, byte) also builds a type -21 stream but
     * adds the kind byte after its string.
     */
    public final void append(String value) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) -21);
            StaticValues.writeUTF(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -28/-122 with no payload. sendString uses the same header followed by a string.
     */
    public final void store() {
        ByteStream record = null;
        try {
            record = tryCreateRecordC((byte) -122);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type 99 with one int.
     */
    public final void store(int value) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 99);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type -19 with one UTF string.
     */
    public final void store(String value) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) -19);
            StaticValues.writeUTF(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -28/-121 with no payload.
     */
    public final void insert() {
        ByteStream record = null;
        try {
            record = tryCreateRecordC((byte) -121);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type 106 with one int.
     */
    public final void insert(int value) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 106);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -30/-65 with one UTF string.
     */
    public final void insert(String value) {
        ByteStream record = null;
        try {
            record = tryCreateRecordD((byte) -65);
            StaticValues.writeUTF(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -28/-120 with no payload.
     */
    public final void flush2() {
        ByteStream record = null;
        try {
            record = tryCreateRecordC((byte) -120);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

  /*
   * Send group I.
   */

    public final void addNumberedRecord(int value) {
        // Type 107 with one int.
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 107);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -30/-95 with one UTF string.
     */
    public final void addNamedRecord(String text) {
        ByteStream record = null;
        try {
            record = tryCreateRecordD((byte) -95);
            StaticValues.writeUTF(StringTable.getPacketOutput(record), text);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -30/-119 with no payload.
     */
    public final void addPlainRecord() {
        ByteStream record = null;
        try {
            record = tryCreateRecordD((byte) -119);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type 66 with value through StaticValues.writeValue.
     */
    public final void addIndexedRecord(int value) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 66);
            StaticValues.writeValue(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -30/-93 with one UTF string.
     */
    public final void addTaggedRecord(String text) {
        ByteStream record = null;
        try {
            record = tryCreateRecordD((byte) -93);
            StaticValues.writeUTF(StringTable.getPacketOutput(record), text);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -30/-101 with no payload.
     */
    public final void addBareRecord() {
        ByteStream record = null;
        try {
            record = tryCreateRecordD((byte) -101);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type -14 with value through GameMain.writeCount.
     */
    public final void addCountedRecord(int value) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) -14);
            GameMain.writeCount(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -30/-87, followed by text. saveRecordAWithValue shares the header but follows it with
     * a byte.
     */
    public final void addLabeledRecord(String text) {
        ByteStream record = null;
        try {
            record = tryCreateRecordD((byte) -87);
            StaticValues.writeUTF(StringTable.getPacketOutput(record), text);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * The value is read when the record is sent.
     */
    public final void addTimedRecord() {
        // Type 74: StaticValues.getValue() is converted with GameStringsKt.toInt and written as an
        // int.
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 74);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), GameStringsKt.toInt(StaticValues.getValue()));
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type -12 with one int.
     */
    public final void addSizedRecord(int value) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) -12);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -30/-70 with one UTF string.
     */
    public final void addTitledRecord(String text) {
        ByteStream record = null;
        try {
            record = tryCreateRecordD((byte) -70);
            StaticValues.writeUTF(StringTable.getPacketOutput(record), text);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -28/-88 with no payload. sendCommand(int, int, int) sends the same header followed by
     * three values.
     */
    public final void addDefaultRecord() {
        ByteStream record = null;
        try {
            record = tryCreateRecordC((byte) -88);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type 43 with value through StaticValues.writeValue.
     */
    public final void addOffsetRecord(int value) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 43);
            StaticValues.writeValue(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -30/-61: GameMain's default value converted to an int, then text.
     * saveRecordFWithValue uses the same header.
     */
    public final void addKeyedRecord(String text) {
        ByteStream record = null;
        try {
            record = tryCreateRecordD((byte) -61);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), GameStringsKt.toInt(GameMain.getDefaultValue()));
            StaticValues.writeUTF(StringTable.getPacketOutput(record), text);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

  /*
   * Send group J; its item list (code 20) is sendSkillSelection and its command list (code 110)
   * sendCommands.
   */

    public final void sendRequest() {
        // Type 36 with no payload.
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 36);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -30/-77 with no payload.
     */
    public final void sendCommand() {
        ByteStream record = null;
        try {
            record = tryCreateRecordD((byte) -77);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type 17 with one value through StaticValues.writeValue.
     */
    public final void sendRequest(int value) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 17);
            StaticValues.writeValue(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type 16 with one value, the same layout as sendRequest(int) under a different type byte.
     */
    public final void sendCommand(int value) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 16);
            StaticValues.writeValue(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -30/-109: first through writeValue, then second as an int. syncSixthWith uses the
     * same header with a short.
     */
    public final void sendRequest(int first, int second) {
        ByteStream record = null;
        try {
            record = tryCreateRecordD((byte) -109);
            StaticValues.writeValue(StringTable.getPacketOutput(record), first);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), second);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type 94: first through GameMain.writeShort, then second through writeValue.
     */
    public final void sendCommand(int first, int second) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 94);
            GameMain.writeShort(StringTable.getPacketOutput(record), first);
            StaticValues.writeValue(StringTable.getPacketOutput(record), second);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -28/-88, then three values in parameter order.
     */
    public final void sendCommand(int first, int second, int third) {
        ByteStream record = null;
        try {
            record = tryCreateRecordC((byte) -88);
            StaticValues.writeValue(StringTable.getPacketOutput(record), first);
            StaticValues.writeValue(StringTable.getPacketOutput(record), second);
            StaticValues.writeValue(StringTable.getPacketOutput(record), third);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -28/-78 with one UTF string.
     */
    public final void sendCommand(String text) {
        ByteStream record = null;
        try {
            record = tryCreateRecordC((byte) -78);
            StaticValues.writeUTF(StringTable.getPacketOutput(record), text);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type 59 with one UTF string.
     */
    public final void sendRequest(String text) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 59);
            StaticValues.writeUTF(StringTable.getPacketOutput(record), text);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

  /*
   * Send group K.
   */

    public final void syncFirst() {
        // Type 83 with no payload. Each syncN method has a syncNWith partner that adds one value
        // under its own type byte.
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 83);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type 80 with one int.
     */
    public final void syncFirstWith(int value) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 80);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -28/-85 with no payload.
     */
    public final void syncSecond() {
        ByteStream record = null;
        try {
            record = tryCreateRecordC((byte) -85);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type 81 with one int.
     */
    public final void syncSecondWith(int value) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 81);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -28/-84 with no payload.
     */
    public final void syncThird() {
        ByteStream record = null;
        try {
            record = tryCreateRecordC((byte) -84);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type 65 with one int.
     */
    public final void syncThirdWith(int value) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 65);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -30/-113 with no payload.
     */
    public final void syncFourth() {
        ByteStream record = null;
        try {
            record = tryCreateRecordD((byte) -113);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Type 68 with one int.
     */
    public final void syncFourthWith(int value) {
        ByteStream record = null;
        try {
            record = new ByteStream((byte) 68);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -30/-112 with no payload.
     */
    public final void syncFifth() {
        ByteStream record = null;
        try {
            record = tryCreateRecordD((byte) -112);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -28/-79, then one int.
     */
    public final void syncFifthWith(int value) {
        ByteStream record = null;
        try {
            record = tryCreateRecordC((byte) -79);
            GameStringsKt.writeInt(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -30/-111 with no payload.
     */
    public final void syncSixth() {
        ByteStream record = null;
        try {
            record = tryCreateRecordD((byte) -111);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -30/-109, then value through GameMain.writeShort.
     */
    public final void syncSixthWith(int value) {
        ByteStream record = null;
        try {
            record = tryCreateRecordD((byte) -109);
            GameMain.writeShort(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -30/-114 with no payload.
     */
    public final void syncSeventh() {
        ByteStream record = null;
        try {
            record = tryCreateRecordD((byte) -114);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

    /**
     * Header -28/-93, then value through GameMain.writeShort.
     */
    public final void syncSeventhWith(int value) {
        ByteStream record = null;
        try {
            record = tryCreateRecordC((byte) -93);
            GameMain.writeShort(StringTable.getPacketOutput(record), value);
            GameMain.send(getBuffer(this), record);
        } catch (Exception cause) {
            GameState.handleError(cause);
        } finally {
            ValueAccessors.release(record);
        }
    }

  // Rethrows any throwable without declaring it as checked.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so it never fails here. The RuntimeException return
    // type lets a caller write "throw rethrow$(t)" so the compiler sees the path end.
    throw (T) thrown;
  }
}
