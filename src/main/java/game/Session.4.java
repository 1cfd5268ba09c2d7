/*
 * Each public method encodes its arguments into a fresh Packet tagged with a one-byte code and
 * passes it to GameResources.sendPacket with getChannel(this). It then releases the packet through
 * StringTable.release in a finally block. In most methods, exceptions raised while building or
 * sending go to StaticAccessors.logException instead of the caller. Six methods also wrap their
 * body in an outer catch of Throwable that throws the result of rethrow$. The two array writers
 * first call GameResources.updateState with StaticAccessors.currentState() before building
 * anything.
 */
package game;

import app.main.StringConstants;
import app.main.GameResources;
import app.main.StaticAccessors;
import app.main.GameResources2;
import app.main.StringTable;
import app.main.ConstantAccessors;
import java.io.IOException;

// Builds and sends typed item, list and text packets.
public final class Session {
	/**
	 * Created once per Session by AccessorHub.createChannel() when the object is constructed.
	 */
	private Channel channel = AccessorHub.createChannel();

	/**
	 * Sends code 102 with itemArg's type id as one byte, followed by valueArg as an int.
	 */
	public void writeTypedValue(Item3 itemArg, int valueArg) {
		try {
			// Declared outside the inner try so the finally block can pass it to release even when
			// construction or writing fails.
			Packet outgoingPacket = null;
			try {
				outgoingPacket = new Packet((byte) 102);
				GameResources2.writeByte(StringConstants.getOutput(outgoingPacket), GameResources.getTypeId(itemArg));
				GameResources.writeInt(StringConstants.getOutput(outgoingPacket), valueArg);
				GameResources.sendPacket(getChannel(this), outgoingPacket);
			} catch (Exception anException) {
				StaticAccessors.logException(anException);
			} finally {
				StringTable.release(outgoingPacket);
			}
		} catch (Throwable out) {
			throw rethrow$(out);
		}
	}

	/**
	 * Sends code 111 with itemArg's type id, then one byte per entry whose kind is 455, 456 or
	 * 457, and no count. For example, [A of kind 455, null, B of kind 300, C of kind 457] writes
	 * the ids of itemArg, A and C.
	 */
	public void writeTypedArray(Item3 itemArg, Item3[] itemsArg) {
		try {
			// This call sits outside the inner try, so a failure here is not logged but reaches
			// the outer catch and rethrow$.
			GameResources.updateState(StaticAccessors.currentState());
			Packet outgoingPacket = null;
			try {
				outgoingPacket = new Packet((byte) 111);
				GameResources2.writeByte(StringConstants.getOutput(outgoingPacket), GameResources.getTypeId(itemArg));
				// A null itemsArg throws here inside the inner try, so the error is logged and
				// nothing is sent.
				for (int i = 0; i < itemsArg.length; i++) {
					if (itemsArg[i] == null) {
						continue;
					}
					// Only items of kind 455, 456 or 457 are written
					switch (StaticAccessors.getKind(AccessorHub.getDefinition(itemsArg[i]))) {
						case 455 :
							GameResources2.writeByte(StringConstants.getOutput(outgoingPacket),
									GameResources.getTypeId(itemsArg[i]));
							break;
						case 456 :
							GameResources2.writeByte(StringConstants.getOutput(outgoingPacket),
									GameResources.getTypeId(itemsArg[i]));
							break;
						case 457 :
							GameResources2.writeByte(StringConstants.getOutput(outgoingPacket),
									GameResources.getTypeId(itemsArg[i]));
							break;
						default :
							break;
					}
				}
				GameResources.sendPacket(getChannel(this), outgoingPacket);
			} catch (Exception anException) {
				StaticAccessors.logException(anException);
			} finally {
				StringTable.release(outgoingPacket);
			}
		} catch (Throwable out) {
			throw rethrow$(out);
		}
	}

	/**
	 * Sends code 21 with flagArg first, then itemArg's type id, then the id of every non-null
	 * entry with no kind filter. For example, [X, null, Y] yields the flag followed by the ids of
	 * itemArg, X and Y.
	 */
	public void writeTypedArrayFlagged(Item3 itemArg, Item3[] itemsArg, boolean flagArg) {
		try {
			GameResources.updateState(StaticAccessors.currentState());
			Packet pkt = null;
			try {
				pkt = new Packet((byte) 21);
				StaticAccessors.writeBoolean(StringConstants.getOutput(pkt), flagArg);
				GameResources2.writeByte(StringConstants.getOutput(pkt), GameResources.getTypeId(itemArg));
				for (int i = 0; i < itemsArg.length; i++) {
					if (itemsArg[i] == null) {
						continue;
					}
					GameResources2.writeByte(StringConstants.getOutput(pkt), GameResources.getTypeId(itemsArg[i]));
				}
				GameResources.sendPacket(getChannel(this), pkt);
			} catch (Exception ex) {
				StaticAccessors.logException(ex);
			} finally {
				StringTable.release(pkt);
			}
		} catch (Throwable out) {
			throw rethrow$(out);
		}
	}

	/**
	 * Sends code 25 with the list size as a count byte, then one int id per element.
	 */
	public void writeList(SyncVector objectsArg) {
		try {
			Packet pkt = null;
			try {
				pkt = new Packet((byte) 25);
				GameResources2.writeByte(StringConstants.getOutput(pkt), GameResources2.size(objectsArg));
				for (int i = 0; i < GameResources2.size(objectsArg); i++) {
					// An element that is not an Actor2 throws ClassCastException, which is logged,
					// and the packet is not sent.
					final Actor2 obj = (Actor2) GameResources.elementAt(objectsArg, i);
					GameResources.writeInt(StringConstants.getOutput(pkt), StringConstants.getId(obj));
				}
				GameResources.sendPacket(getChannel(this), pkt);
			} catch (Exception ex) {
				StaticAccessors.logException(ex);
			} finally {
				StringTable.release(pkt);
			}
		} catch (Throwable out) {
			throw rethrow$(out);
		}
	}

	/**
	 * A bytesArg of 0 sends nothing. When both lists have entries, bytesArg 1 selects code 4 and 2
	 * selects code 73. Only the first list gets a count byte. A non-empty first list alone uses
	 * code 60, and a non-empty second list alone uses code 61, neither with a count.
	 */
	public void writeListPair(SyncVector objectsArg, SyncVector objectsArg2, int bytesArg) {
		if (bytesArg != 0) {
			Packet pkt = null;
			try {
				if (GameResources2.size(objectsArg) > 0 && GameResources2.size(objectsArg2) > 0) {
					if (bytesArg == 1) {
						pkt = new Packet((byte) 4);
					} else if (bytesArg == 2) {
						pkt = new Packet((byte) 73);
					}
					GameResources2.writeByte(StringConstants.getOutput(pkt), GameResources2.size(objectsArg));
					for (int i = 0; i < GameResources2.size(objectsArg); i++) {
						final Creature actor = (Creature) GameResources.elementAt(objectsArg, i);
						GameResources2.writeByte(StringConstants.getOutput(pkt), StaticAccessors.getIndex(actor));
					}

					for (int i = 0; i < GameResources2.size(objectsArg2); i++) {
						final Actor2 target = (Actor2) GameResources.elementAt(objectsArg2, i);
						if (target != null) {
							GameResources.writeInt(StringConstants.getOutput(pkt), StringConstants.getId(target));
						} else {
							// Writing -1 for a null target keeps exactly one int per entry of the
							// second list.
							GameResources.writeInt(StringConstants.getOutput(pkt), -1);
						}
					}
				} else {
					if (GameResources2.size(objectsArg) > 0) {
						pkt = new Packet((byte) 60);
						for (int i = 0; i < GameResources2.size(objectsArg); i++) {
							final Creature actor = (Creature) GameResources.elementAt(objectsArg, i);
							GameResources2.writeByte(StringConstants.getOutput(pkt), StaticAccessors.getIndex(actor));
						}
					} else if (GameResources2.size(objectsArg2) > 0) {
						pkt = new Packet((byte) 61);
						for (int i = 0; i < GameResources2.size(objectsArg2); i++) {
							final Actor2 target = (Actor2) GameResources.elementAt(objectsArg2, i);
							GameResources.writeInt(StringConstants.getOutput(pkt), StringConstants.getId(target));
						}
					}
				}
				if (pkt != null) {
					GameResources.sendPacket(getChannel(this), pkt);
				}
			} catch (Exception ex) {
				StaticAccessors.logException(ex);
			} finally {
				// pkt stays null when both lists are empty, so there is nothing to release then.
				if (pkt != null) {
					StringTable.release(pkt);
				}
			}
		}
	}

	/**
	 * Sends code -122 carrying only strArg. Only IOException is caught here, so any other
	 * exception still triggers the release and then reaches the caller.
	 */
	public void writeString(String strArg) {
		try {
			final Packet pkt = createPacket((byte) -122);
			try {
				ConstantAccessors.writeString(StringConstants.getOutput(pkt), strArg);
				GameResources.sendPacket(getChannel(this), pkt);
			} finally {
				// The release runs whether or not the write and send succeed.
				StringTable.release(pkt);
			}
		} catch (IOException anException) {
			StaticAccessors.logException(anException);
		}
	}

	/**
	 * The int is written before the string, the reverse of the parameter order.
	 */
	public void writeStringInt(String strArg, int numArg) {
		try {
			Packet pkt = null;
			try {
				pkt = preparePacket((byte) -97);
				GameResources.writeInt(StringConstants.getOutput(pkt), numArg);
				ConstantAccessors.writeString(StringConstants.getOutput(pkt), strArg);
				GameResources.sendPacket(getChannel(this), pkt);
			} catch (Exception anException) {
				StaticAccessors.logException(anException);
			} finally {
				StringTable.release(pkt);
			}
		} catch (Throwable out) {
			throw rethrow$(out);
		}
	}

	/**
	 * The Packet is constructed outside the try, so an exception from the constructor is neither
	 * logged nor followed by a release.
	 */
	public void writeStringIntInt(String strArg, int numArg, int numArg2) {
		// This packet is sent only when every write succeeds, and it is always released.
		Packet pkt = new Packet((byte) -28);
		try {
			// The constant -125 precedes the string. Both ints are then written with writeByte,
			// not writeInt.
			GameResources2.writeByte(StringConstants.getOutput(pkt), -125);
			ConstantAccessors.writeString(StringConstants.getOutput(pkt), strArg);
			GameResources2.writeByte(StringConstants.getOutput(pkt), numArg);
			GameResources2.writeByte(StringConstants.getOutput(pkt), numArg2);
			GameResources.sendPacket(getChannel(this), pkt);
		} catch (Exception anException) {
			StaticAccessors.logException(anException);
		} finally {
			StringTable.release(pkt);
		}
	}

	/**
	 * Sends code -22 with the two strings in argument order.
	 */
	public void writeStringPair(String strArg, String strArg1) {
		try {
			Packet pkt = null;
			try {
				pkt = new Packet((byte) -22);
				ConstantAccessors.writeString(StringConstants.getOutput(pkt), strArg);
				ConstantAccessors.writeString(StringConstants.getOutput(pkt), strArg1);
				GameResources.sendPacket(getChannel(this), pkt);
			} catch (Exception ex) {
				StaticAccessors.logException(ex);
			} finally {
				StringTable.release(pkt);
			}
		} catch (Throwable out) {
			throw rethrow$(out);
		}
	}
}
