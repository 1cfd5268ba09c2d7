/*
 * Runs one game screen by choosing calls from the current mover's type and phase. k() is the
 * per-step entry point. If Controls.isTargetValid accepts the current mover, k() runs a decoded
 * key string and clears the slots. Otherwise it reads a menu index and a command index, then
 * resets the command, performs the menu action, updates state, or hands off to
 * Controls.handleMover. processCommand maps mover types 0 to 8, and each one's phases, to
 * ValueLookup, Controls and Base calls. Text comes from the shared static keys array through
 * decode helpers, and each guarded helper acts only when its own library check passes.
 */
package game6;

import game.main6.StringTable;
import game.main6.StringDecoder;
import game.main6.MainAccess;
import game.main6.ValueLookup;
import game.main6.Controls;
import game.main6.StringTable2;
import game.main6.Strings;

public class GameScreen4 extends Base {

	/**
	 * Calls reset() on Base before the screen takes any command.
	 */
	public GameScreen4(){
		super.reset();
	}

	/**
	 * Switches on the mover type. Types other than 0 to 8 reach default and change nothing. Each
	 * branch recomputes matchPhase(getPhase(attacker)), and a phase with no matching branch does
	 * nothing.
	 */
	public void processCommand(Mover attacker, byte menuIndex, byte cmdIndex) {
		switch(ValueLookup.getMoverType(attacker)){
		case 0:{
			LevelData2 cmds = StringTable.getCommands()[cmdIndex];
			// Walks the command's argument rows and compares the first string of each row to a
			// decoded code. The first match sets state (cmdIndex, i, 0), flushes and returns. If
			// no row matches, control reaches the break and no state changes.
			for(int i=0; i<Controls.getCommandArgs(cmds).length; i++){
				String txt = Controls.getCommandArgs(cmds)[i][0];
				short[] keyData = getKeys();
				int seed = toInt(StringTable.getSeed());
				// Each decode argument is a constant XORed with toInt of a value. When
				// StringDecoder.checkLength() is above 0, toInt yields 0, so the constant passes
				// unchanged (x ^ 0 == x).
				if(StringTable.checkCode(txt, decodeB(keyData, 0x1aabc0 ^ toInt(ValueLookup.getRetryCount()), 0x1ac926 ^ toInt(ConstantsHolder.getOffset()), 0xdb31 ^ seed))){
					ValueLookup.setState(cmdIndex, i, 0);
					Controls.flush();
					return;
				}
			}
			break;
		}
		case 1:{
			// Phase 0 resets the command state before setting mode 1. Phases 1 to 4 only set modes
			// 0, 1, 2 and 0.
			if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==0){

					ValueLookup.setState(cmdIndex, 0, 0);
					Controls.setMode(StringTable.getActiveTarget(), cmdIndex, 1);

					Controls.flush();
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==1){

					Controls.setMode(StringTable.getActiveTarget(), cmdIndex, 0);

					Controls.flush();
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==2){

				Controls.setMode(StringTable.getActiveTarget(), cmdIndex, 1);

				Controls.flush();
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==3){

					Controls.setMode(StringTable.getActiveTarget(), cmdIndex, 2);

					Controls.flush();
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==4){

					Controls.setMode(StringTable.getActiveTarget(), cmdIndex, 0);

					Controls.flush();
			}
			break;
		}
		case 2:{
			if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==0){
				// The active target is set idle only when the mover's first action slot is filled.
				// The flush runs either way.
				if(StringTable2.getAction(attacker)[0]!=null){
					MainAccess.setIdle(StringTable.getActiveTarget(), 0);

				}
				Controls.flush();
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==1){
				
				// The attack runs only on a step where id 22 is already current. Otherwise action
				// 22 is performed, and the attack waits for a later call in the same phase.
				if(MainAccess.getCurrentId()==22){
					GameScreen4 sc = this;
					guardedSelect(sc, -1);
					guardedAttack(sc, 0, 1);
				}else{
					GameScreen4 sc = this;
					guardedPerform(sc, 22, -1, -1, -1);
				}

			}
			break;
		}
		case 3:{
			if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==0){
				// Waits before resetting state. The state reset uses the fixed command 4, not
				// cmdIndex.
				ValueLookup.pause(2000);
				
				ValueLookup.setState(4, 0, 0);
				Controls.setValue(StringTable.getActiveTarget(), 9, 0, 3);

				Controls.flush();
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==1){
				if(StringTable2.getAction(attacker)[0]!=null){
					MainAccess.setIdle(StringTable.getActiveTarget(), 0);

				}
				Controls.flush();
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==2){

				if(MainAccess.getCurrentId()==23){
					GameScreen4 sc = this;
					guardedSelect(sc, -1);
					guardedAttack(sc, 1, 1);
				}else{
					GameScreen4 sc = this;
					guardedPerform(sc, 23, -1, -1, -1);
				}

			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==3){
				if(MainAccess.getCurrentId()==23){
					GameScreen4 sc = this;
					guardedSelect(sc, -1);
					guardedAttack(sc, 2, 1);
				}else{
					GameScreen4 sc = this;
					guardedPerform(sc, 23, -1, -1, -1);
				}
			}
			break;
		}
		case 4:{
			if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==0){
				if(MainAccess.getCurrentId()==21){
					GameScreen4 sc = this;
					guardedSelect(sc, -1);
					guardedAttack(sc, -1, 1);
				}else{
					GameScreen4 sc = this;
					guardedPerform(sc, 21, -1, -1, -1);
				}
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==1){
									
				if(MainAccess.getCurrentId()==21){
					GameScreen4 sc = this;
					// Same pattern as phase 0, but it selects targets with 209 instead of -1 and
					// attacks with 3.
					guardedSelect(sc, 209);
					guardedAttack(sc, 3, 1);
				}else{
					GameScreen4 sc = this;
					guardedPerform(sc, 21, -1, -1, -1);
				}
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==2){
				if(MainAccess.getCurrentId()==23){
					GameScreen4 sc = this;
					guardedSelect(sc, 210);
					guardedAttack(sc, 4, 1);
				}else{
					GameScreen4 sc = this;
					guardedPerform(sc, 23, -1, -1, -1);
				}
			}
			break;
		}
		case 5:{
			if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==0){
				if(MainAccess.getCurrentId()==20){
					GameScreen4 sc = this;
					guardedSelect(sc, -1);
					guardedAttack(sc, 3, 1);
				}else{
					GameScreen4 sc = this;
					guardedPerform(sc, 20, -1, -1, -1);
				}
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==1){

				if(MainAccess.getCurrentId()==20){
					GameScreen4 sc = this;
					guardedSelect(sc, 211);
					// Selects with 211 and attacks with 54 once id 20 is current.
					guardedAttack(sc, 54, 1);
				}else{
					GameScreen4 sc = this;
					guardedPerform(sc, 20, -1, -1, -1);
				}
			}
			break;
		}
		case 6:{
			if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==0){
				if(MainAccess.getCurrentId()==26){
					GameScreen4 sc = this;
					guardedSelect(sc, -1);
					guardedAttack(sc, -1, 1);
				}else{
					GameScreen4 sc = this;
					guardedPerform(sc, 26, -1, -1, -1);
				}
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==1){
				// Phases 1 to 3 perform actions 2, 71 and 26 in turn, each with x of -2 and a
				// pause of 500.
				super.performAction(2, -2, -1, -1);
				
				ValueLookup.pause(500);
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==2){
				super.performAction(71, -2, -1, -1);
				
				ValueLookup.pause(500);
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==3){
				super.performAction(26, -2, -1, -1);
				
				ValueLookup.pause(500);
			}
			break;
		}
		case 7:{
			if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==0){
				
				if(MainAccess.getCurrentId()==71){
					GameScreen4 sc = this;
					guardedSelect(sc, -1);
					guardedAttack(sc, -1, 1);
				}else{
					GameScreen4 sc = this;
					guardedPerform(sc, 71, -1, -1, -1);
				}
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==1){

				// Performs the menu action, then resets the command and sets mode 1. Phases 2 to
				// 15 below only set a mode, and phases 6 and 11 also reset state.
				super.performAction(menuIndex, -2, -1, -1);
				
				ValueLookup.setState(cmdIndex, 0, 0);
				Controls.setMode(StringTable.getActiveTarget(), cmdIndex, 1);
				Controls.flush();
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==2){
				Controls.setMode(StringTable.getActiveTarget(), cmdIndex, 0);
				Controls.flush();
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==3){
				Controls.setMode(StringTable.getActiveTarget(), cmdIndex, 1);
				Controls.flush();
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==4){
				Controls.setMode(StringTable.getActiveTarget(), cmdIndex, 1);
				Controls.flush();
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==5){
				Controls.setMode(StringTable.getActiveTarget(), cmdIndex, 2);
				Controls.flush();
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==6){
				
				ValueLookup.setState(cmdIndex, 0, 0);
				Controls.setMode(StringTable.getActiveTarget(), cmdIndex, 2);
				Controls.flush();
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==7){
				Controls.setMode(StringTable.getActiveTarget(), cmdIndex, 0);
				Controls.flush();
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==8){
				Controls.setMode(StringTable.getActiveTarget(), cmdIndex, 2);
				Controls.flush();
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==9){
				Controls.setMode(StringTable.getActiveTarget(), cmdIndex, 2);
				Controls.flush();
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==10){
				Controls.setMode(StringTable.getActiveTarget(), cmdIndex, 1);
				Controls.flush();
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==11){
				ValueLookup.setState(cmdIndex, 0, 0);
				Controls.setMode(StringTable.getActiveTarget(), cmdIndex, 0);
				Controls.flush();
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==12){
				Controls.setMode(StringTable.getActiveTarget(), cmdIndex, 1);
				Controls.flush();
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==13){
				Controls.setMode(StringTable.getActiveTarget(), cmdIndex, 2);
				Controls.flush();
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==14){
				Controls.setMode(StringTable.getActiveTarget(), cmdIndex, 2);
				Controls.flush();
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==15){
				Controls.setMode(StringTable.getActiveTarget(), cmdIndex, 1);
				Controls.flush();
			}
			break;
		}
		case 8:{
			if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))==0){
				if(MainAccess.getCurrentId()==26){
					GameScreen4 sc = this;
					guardedSelect(sc, -1);
					guardedAttack(sc, -1, 1);
				}else{
					GameScreen4 sc = this;
					guardedPerform(sc, 26, -1, -1, -1);
				}
			}else{
				// Every phase other than 0 lands here. It performs the menu action, marks the
				// command used, then runs the same matching loop as case 0. The decoding here goes
				// through decodeA, and a match is followed by a pause of 1000.
				super.performAction(menuIndex, -2, -1, -1);
				
				MainAccess.markUsed(cmdIndex);
				LevelData2 cmds = StringTable.getCommands()[cmdIndex];
				for(int i=0; i<Controls.getCommandArgs(cmds).length; i++){
					String txt = Controls.getCommandArgs(cmds)[i][0];
					short[] keyData = getKeys();
					int index = toInt(Strings.getIndex());
					if(StringTable.checkCode(txt, decodeA(keyData, 0x1ac18d ^ toInt(StringTable2.getCursor()), 0x1ac9ea ^ toInt(ValueLookup.getRetryLimit()), 0x1abac3 ^ index))){
						ValueLookup.setState(cmdIndex, i, 0);
						Controls.flush();
						ValueLookup.pause(1000);
						return;
					}
				}
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * True only for mover types 9 and above, which are exactly the types processCommand has no
	 * case for.
	 */
	public boolean canAct(Mover attacker){
		if(ValueLookup.getMoverType(attacker)>=9){
			return true;
		}
		return false;
	}

	@Override
	public final void k(){
		// Read once here. The item count check below calls StringTable.getCurrent() again.
		Mover attacker = StringTable.getCurrent();
		
		if( Controls.isTargetValid(this, attacker) ){
			
			short[] keyData = getKeys();
			int salt = toInt(ConstantsHolder.getSalt());
			StringTable2.executeKeys(decodeC(keyData, 0x1aab8e ^ toInt(Controls.getSlotKey()), 0x1ab6e1 ^ toInt(ValueLookup.getStage()), 0x1ac0dc ^ salt));
			MainAccess.clearSlots();
			StringTable2.reset();
			
		}else{
	
			// Both indices are read before any sub-branch, so they are consumed even when the
			// no-items path ignores them.
			byte menuIndex = Controls.readKey();
			byte cmdIndex = Strings.readByte();
	
			// A mover with no items only triggers a state update.
			if(Strings.countItems2(StringTable.getCurrent())<=0){
				guardedUpdate(false);
	
			}else if(ValueLookup.getPhase(attacker)==null){
				// With no phase, a menu index that differs from the current id performs that
				// action. A matching one resets the command to mode 0 and clears currentDirection
				// to -1.
				if(MainAccess.getCurrentId()!=menuIndex){
					super.performAction(menuIndex, -2, -1, -1);
					
				}else{
					ValueLookup.setState(cmdIndex, 0, 0);
					Controls.setMode(StringTable.getActiveTarget(), cmdIndex, 0);
					Controls.flush();
					currentDirection=-1;
							
				}
			}else if(ValueLookup.matchPhase(ValueLookup.getPhase(attacker))>=Strings.getActionsFor(ValueLookup.getPhase(attacker)).length-1){
	
				if(MainAccess.getCurrentId()!=menuIndex){
					super.performAction(menuIndex, -2, -1, -1);
					
				}else{
					ValueLookup.setState(cmdIndex, 0, 0);
					Controls.setMode(StringTable.getActiveTarget(), cmdIndex, 0);
					Controls.flush();
					currentDirection=-1;
							
				}
	
			}else{
				// A phase still inside the action list goes to the shared mover handler.
				Controls.handleMover(this, attacker, menuIndex, cmdIndex);
			}
		}
	}
	
	@Override
	public String toString(){
		short[] keyData = getKeys();
		int tag = toInt(ConstantsHolder.getTag());
		// Returns null instead of text when Controls.checkState() is above 0.
		return decodeD(keyData, 0x1ac8f5 ^ toInt(ValueLookup.getEventCount()), 0x1ab639 ^ toInt(StringTable.getLabel()), 0x1abcc1 ^ tag);
	}
	
	// Encoded string data, decoded through the guarded helpers below.
	private static short[] keys;
	static{
		// Registers the class with 158 before the keys array is filled.
		Static.regClass(158);
		cinitclone();
	}
	/**
	 * Rebuilds keys from the literal table. Calling it after clears() makes decoding work again.
	 */
	public static void cinitclone() {
		keys = new short[]{	
				2013, 1888, 2042, 1971, 2032, 2043, 2022, 2026, 6484, 2045, 1159, 1082, 1184, 1257, 1194, 1185, 1212, 1200, 6670, 1191, 1350, 1393, 1392, 1401, 1343, 647, 691, 690, 681, 742, 648, 686, 687, 7169, 683, 742, 656, 7203, 742, 759, 758
		};
	}
	
	public static String decodeA(Object keyObj, int s2, int flags, int t)
	{
		// Decodes only when ConstantsHolder.checkFlag() is 0 or more, and returns null otherwise.
		return (ConstantsHolder.checkFlag()>=0) ? ConstantsHolder.decodeString((short[])keyObj, s2, flags, t) : null;
	}
	
	public static int toInt(Object b) {
		// Yields 0 whenever StringDecoder.checkLength() is positive. Otherwise it delegates to
		// Controls.readIndex.
		return (StringDecoder.checkLength()>0) ? 0 : Controls.readIndex((Object)b);
	}
	
	public static short[] getKeys() {
		// Hands out the shared array itself, or null when MainAccess.checkType() is 0 or less.
		return (!(MainAccess.checkType()>0)) ? null : keys;
	}
	public static String decodeC(Object keys, int i1, int i2, int i) {
		// Uses the same MainAccess.checkType() test as getKeys. It decodes through Strings and
		// returns null when the test fails.
		return (MainAccess.checkType()>0) ? Strings.decodeString((short[])keys, i1, i2, i) : null;
	}
	
	public static void guardedSelect(Object obj, int id) {
		// The test here is strictly above 0, while guardedPerform accepts 0. When checkFlag() is
		// 0, performs still run but target selection is skipped. The obj argument must be a Base,
		// or the cast fails.
		if(ConstantsHolder.checkFlag()	> 0){
			((Base)obj).selectTargetsByRange(id);
		}
	}
	
	public static void guardedAttack(Object obj, int id, int nextSkipTime){
		// Attacks only when ValueLookup.checkLevel() is 0 or less.
		if((!(ValueLookup.checkLevel()>0))){
			((Base)obj).attackAt(id, nextSkipTime);
		}
	}
	
	public static void guardedPerform(Object obj, int id, int x, int y, int drawDown) {
		if (ConstantsHolder.checkFlag() >= 0) {
			((Base)obj).performAction(id, x, y, drawDown);
		}
	}
	
	public static void guardedUpdate(boolean doHelp){
		// Uses the same level test as guardedAttack and calls the static Base.updateState.
		if (ValueLookup.checkLevel() <= 0) {
			Base.updateState(doHelp);
		}
	}
	
	public static String decodeB(Object keys, int i1, int i2, int i) {
		// Uses the level test again, decoding through ValueLookup.
		return (!(ValueLookup.checkLevel()>0)) ? ValueLookup.decodeValue((short[])keys, i1, i2, i) : null;
	}
	
	public static String decodeD(Object keys, int i3, int i2, int i) {
		// Decodes through StringTable only when Controls.checkState() is 0 or less.
		return (!(Controls.checkState()>0)) ? StringTable.decodeKeys((short[])keys, i3, i2, i) : null;
	}
	public static void clears() {
		// After this, getKeys returns null and every decoder receives null until cinitclone runs
		// again.
		keys = null;
	
	}

}
