package game4;

import app.main3.StringTable;
import app.main3.GameMain;
import app.main3.GameState;
import app.main3.GameStrings;
import app.main3.StaticValues;
import app.main3.ValueAccessors;
import java.io.IOException;

/**
 * Builds outgoing packets, each starting with a one-byte type code, and hands them to the
 * connection created when the instance is made.
 */
public final class PacketSender {

    private MessageSink connection = ConnectionFactory.createConnection();

    public final void sendSkill(final Skill skill, final int column) {
        ByteStream packet = null;
        try {
            packet = new ByteStream((byte) 102);
            StaticValues.writeValue(StringTable.streamOf(packet),
                    GameMain.skillId(skill));
            GameMain.onPlace(StringTable.streamOf(packet),
                    column);
            GameMain.send(connOf(this), packet);
        } catch (final Exception exception) {
            GameState.handleError(exception);
        } finally {
            // Runs even when construction or a write fails, in which case packet may still be
            // null.
            ValueAccessors.release(packet);
        }
    }

    /**
     * Only the non-null skills whose kind is 455, 456 or 457 are written.
     */
    public final void sendSkillGroup(final Skill skill, final Skill[] skills) {
        GameMain.gameRules(GameState.current());
        ByteStream packet = null;
        try {
            packet = new ByteStream((byte) 111);
            StaticValues.writeValue(StringTable.streamOf(packet),
                    GameMain.skillId(skill));
            // Null entries are skipped, so the number of ids written can be smaller than
            // skills.length, and no count is written ahead of them.
            for (int n = 0; n < skills.length; ++n) {
                if (skills[n] != null) {
                    // Kinds 455 and 456 take one branch and 457 the other, but both write the same
                    // skill id. Any other kind is skipped without writing anything.
                    if (GameState.kindOf(ConnectionFactory.skillRef(skills[n])) == 455 || GameState.kindOf(ConnectionFactory.skillRef(skills[n])) == 456) {
                        StaticValues.writeValue(StringTable.streamOf(packet),
                                GameMain.skillId(skills[n]));
                    } else if (GameState.kindOf(ConnectionFactory.skillRef(skills[n])) == 457) {
                        StaticValues.writeValue(StringTable.streamOf(packet),
                                GameMain.skillId(skills[n]));
                    }
                }
            }
            GameMain.send(connOf(this), packet);
        } catch (final Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(packet);
        }
    }

    public final void sendSkillGroup(final Skill skill, final Skill[] skills, final boolean flag) {
        GameMain.gameRules(GameState.current());
        ByteStream packet = null;
        try {
            packet = new ByteStream((byte) 21);
            // The flag is written before the leading skill id. After that, every non-null entry is
            // written, whatever its kind.
            GameState.writeFlag(StringTable.streamOf(packet),
                    flag);
            StaticValues.writeValue(StringTable.streamOf(packet),
                    GameMain.skillId(skill));
            for (int n = 0; n < skills.length; ++n) {
                if (skills[n] != null) {
                    StaticValues.writeValue(StringTable.streamOf(packet),
                            GameMain.skillId(skills[n]));
                }
            }
            GameMain.send(connOf(this), packet);
        } catch (final Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(packet);
        }
    }

    public final void sendBoards(final SyncVector syncVector) {
        ByteStream packet = null;
        try {
            packet = new ByteStream((byte) 25);
            // The count comes first, followed by one board id per element in list order.
            StaticValues.writeValue(StringTable.streamOf(packet),
                    StaticValues.sizeOf(syncVector));
            for (int n = 0; n < StaticValues.sizeOf(syncVector); ++n) {
                final Board board = (Board) GameMain.get(syncVector, n);
                GameMain.onPlace(StringTable.streamOf(packet),
                        StringTable.idOfBoard(board));
            }
            GameMain.send(connOf(this), packet);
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
    public final void sendSprites(final SyncVector syncVector, final SyncVector syncVector2, final int syncType) {
        // Sync type 0 returns before any packet is built, so nothing is sent even when both lists
        // hold entries.
        if (syncType == 0) {
            return;
        }
        try {
            ByteStream packet = null;
            // Only when both lists are non-empty are they combined into one packet. Here the
            // sprite count is written but no board count, so the board list is expected to match
            // it in length.
            if (StaticValues.sizeOf(syncVector) > 0 && StaticValues.sizeOf(syncVector2) > 0) {
                if (syncType == 1) {
                    packet = new ByteStream((byte) 4);
                } else if (syncType == 2) {
                    packet = new ByteStream((byte) 73);
                }
                // If syncType is anything other than 1 or 2, packet is still null here; the
                // resulting exception is swallowed by the empty catch, and nothing is sent.
                StaticValues.writeValue(StringTable.streamOf(packet),
                        StaticValues.sizeOf(syncVector));
                for (int j = 0; j < StaticValues.sizeOf(syncVector); ++j) {
                    final AnimatedSprite2 animSprite2 = (AnimatedSprite2) GameMain.get(syncVector, j);
                    StaticValues.writeValue(StringTable.streamOf(packet),
                            GameState.spriteFields(animSprite2));
                }
                for (int k = 0; k < StaticValues.sizeOf(syncVector2); ++k) {
                    final Board board = (Board) GameMain.get(syncVector2, k);
                    if (board != null) {
                        GameMain.onPlace(StringTable.streamOf(packet),
                                StringTable.idOfBoard(board));
                    } else {
                        GameMain.onPlace(StringTable.streamOf(packet),
                                -1);
                    }
                }
            } else {
                if (StaticValues.sizeOf(syncVector) > 0) {
                    packet = new ByteStream((byte) 60);
                    for (int l = 0; l < StaticValues.sizeOf(syncVector); ++l) {
                        final AnimatedSprite2 animSprite3 = (AnimatedSprite2) GameMain.get(syncVector, l);
                        StaticValues.writeValue(StringTable.streamOf(packet),
                                GameState.spriteFields(animSprite3));
                    }
                } else if (StaticValues.sizeOf(syncVector2) > 0) {
                    packet = new ByteStream((byte) 61);
                    for (int n2 = 0; n2 < StaticValues.sizeOf(syncVector2); ++n2) {
                        final Board board2 = (Board) GameMain.get(syncVector2, n2);
                        GameMain.onPlace(StringTable.streamOf(packet),
                                StringTable.idOfBoard(board2));
                    }
                }
            }
            // Stays null when both lists are empty, in which case nothing is sent.
            if (packet != null) {
                GameMain.send(connOf(this), packet);
            }
        } catch (final Exception ex) {
        }
    }

    public final void sendMessage(final String message) {
        try {
            // Here the release only happens after a successful send. An IOException skips it, and
            // any other exception propagates to the caller.
            final ByteStream packet = createPacket((byte) -122);
            GameStrings.writeString(StringTable.streamOf(packet), message);
            GameMain.send(connOf(this), packet);
            ValueAccessors.release(packet);
        } catch (final IOException exception) {
            GameState.handleError(exception);
        }
    }

    public final void sendMessage(final String message, final int value) {
        ByteStream packet = null;
        try {
            packet = obtainPacket((byte) -97);
            GameMain.onPlace(StringTable.streamOf(packet),
                    value);
            GameStrings.writeString(StringTable.streamOf(packet), message);
            GameMain.send(connOf(this), packet);
        } catch (final Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(packet);
        }
    }

    /**
     * The packet is built outside the try, and the send comes after the catch. So if a write
     * fails, a partly filled packet is still sent, and it is never released.
     */
    public final void sendMessage(final String message, final int first, final int second) {
        final ByteStream packet = new ByteStream((byte) -28);
        try {
            // The constant -125 is written first, ahead of the message and the two values.
            StaticValues.writeValue(StringTable.streamOf(packet),
                    -125);
            GameStrings.writeString(StringTable.streamOf(packet), message);
            StaticValues.writeValue(StringTable.streamOf(packet),
                    first);
            StaticValues.writeValue(StringTable.streamOf(packet),
                    second);
        } catch (final Exception ex) {
            GameState.handleError(ex);
        }
        GameMain.send(connOf(this), packet);
    }

    public final void sendMessage(final String first, final String second) {
        ByteStream packet = null;
        try {
            packet = new ByteStream((byte) -22);
            GameStrings.writeString(StringTable.streamOf(packet), first);
            GameStrings.writeString(StringTable.streamOf(packet), second);
            GameMain.send(connOf(this), packet);
        } catch (final Exception exception) {
            GameState.handleError(exception);
        } finally {
            ValueAccessors.release(packet);
        }
    }
}
