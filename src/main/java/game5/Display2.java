/*
 * Drives an on-screen touch joystick and a single status message. update turns pointer drags in
 * the lower-left of the screen into a knob position held within a square around an anchor, then
 * sets direction entries in the shared key arrays. setMessage, countdown and drawMessage keep one
 * static message alive for a tick count and draw it in a box at the top centre. Nearly every field
 * read goes through a static ...Of accessor that returns the field only while another class's
 * state value has a given sign, and otherwise returns 0, false or null, so drawing and movement
 * follow that state as well.
 */
package game5;

import game.main4.Config;
import game.main4.ConfigAccessor;
import game.main4.Constants;
import game.main4.GameStateGuards;
import game.main4.Math2;
import game.main4.StringDecoder;
import game.main4.StringTable;

public class Display2 {

	//Making a move:
	int savedX;
	int savedY;
	int x;
	int y;
	/**
	 * update stores the raw pointer x here and the pointer y in frameTime.
	 */
	private int lastTick;
	private int frameTime;
	private int targetX;
	private int targetY;
	/**
	 * Half the side of the square around the anchor, and also the length the knob is clamped to.
	 */
	private int radius = 28;
	/**
	 * Holds Math2.sqrt of distSq and is used as the clamp divisor; the direction itself is kept in
	 * heading.
	 */
	private int angle;
	private int dx;
	private int dy;
	private int distSq;
	private int heading;
	/**
	 * Stays true from the first accepted touch until release, so the anchor is set only once per
	 * touch.
	 */
	private boolean onScreen = false;


	//Messages:
	static boolean messageShown;
	public static boolean alertShown;

	private static String msgText;
	private static String msgSubText;
	/**
	 * Ticks left for the message; countdown lowers it, and drawMessage reads it in icon mode.
	 */
	private static int msgDuration;

	static {
		Static.regClass(64);
		cinitclone();
	}

	public static void cinitclone() {

	}

	//***************************************************

	//Message data:
	public static void showMessage(final String text)
	{
		Accessors.showAlert(text, null, (5 * 1000));
		alertShown = true;
	}

	public static void setMessage(final String text, final String subText, final int duration)
	{
		// A null text leaves the previous message in place.
		if(text != null)
		{
			messageShown = true;
			msgText = text;
			msgSubText = subText;
			msgDuration = duration;
		}
	}

	public static void drawMessage(final Painter graphics)
	{
		//Draw the Message Text Here
		String msg = msgTextOf();

		if(ConfigAccessor.messageOverride() != null) msg = ConfigAccessor.messageOverride();

		// In icon mode the message is held back until its duration has dropped to 4990, that is,
		// ten countdown ticks after a full 5000.
		if(isMessageShown() 
				&& (!Config.isIconMessage() || msgDurationOf() <= (5 * 1000) - 10)
				&& !Math2.isMessageHidden())
		{
			// Box 128 wide and 40 high, centred horizontally, with its top at y 10.
			Accessors.drawBox((StringTable.centerX()) - 64,
					10,  2 * 64, (5 * 8),
					graphics);

			if(Config.isIconMessage()) 
			{

				// The icon sits half the text width plus 10 left of centre, while the text is
				// shifted 5 to the right.
				Constants.drawIcon(StringTable.centerX() - 
						((Accessors.textWidth(ConfigAccessor.messageFont(), msg)) / 2) - 10, 
						30,  // x and Y pos
						graphics);

				Constants.drawText(ConfigAccessor.messageFont(),  // Message Font
						graphics,
						msg, //Message text
						StringTable.centerX() + 5,
						(3 * 8) - 1,
						2
						);
			}
			else
			{

				// With a sub-line the main text moves up to 18 and the sub-line goes at 32; a text
				// on its own sits at 23.
				if(msgSubTextOf() != null)
				{
					Constants.drawText(ConfigAccessor.messageFont(),  // Message Font
							graphics,
							msg, //Message text
							StringTable.centerX(),
							18,
							2);

					Constants.drawText(ConfigAccessor.subMessageFont(),  // Sub-message Font
							graphics,
							msgSubTextOf(), //Sub-message text
							StringTable.centerX(),
							(4 * 8) ,
							2);
				}
				else
				{
					Constants.drawText(ConfigAccessor.messageFont(),  // Message Font
							graphics,
							msg, //Message text
							StringTable.centerX(),
							23,
							2);
				}

			}

		}

	}

	public static void countdown()
	{
		// Zero or negative durations are left alone, so onMessageExpired fires once, on the step
		// from 1 to 0.
		if (msgDurationOf() > 0)
		{
			msgDuration = msgDurationOf() - 1;

			if (msgDuration == 0)
			{
				GameStateGuards.onMessageExpired();
			}
		}
	}	

	//**********************************************************************

	public static void showDefaultMessage()
	{
		Accessors.showAlert(StringTable.defaultMessage(), null, (5 * 1000));
		alertShown = true;
	}

	/**
	 * Unlike clears, reset loads the initial message text instead of null. messageShown still goes
	 * false, so nothing is drawn until setMessage runs.
	 */
	public static void reset()
	{
		msgText = GameStateGuards.initialMessage();
		msgSubText = null;
		alertShown = false;
		msgDuration = 0;
		messageShown = false;
	}
	//**********************************************************************

	//Moves:
	// Returns false when neighbouring recorded positions differ by more
	// than 2 on both axes; an exception while checking counts as stable.
	private static boolean isStableMove()
	{
		boolean ok = true;

		// Mode 3 for the current target skips the check and counts as stable.
		if(Constants.modeOf(Config.currentTarget()) == 3)
		{
			return ok;
		}

		// Compares entry 2 with 1, then 1 with 0, so the history needs at least three entries;
		// fewer end in the exception path, which returns true.
		for(int i = 2; i > 0; i--)
		{
			try 
			{
				// Check x between neighbouring entries
				if(GameStateGuards.abs(GameStateGuards.entryX(Accessors.history()[i]) - GameStateGuards.entryX(Accessors.history()[i - 1])) > 2)
				{ 
					// Check y between neighbouring entries
					if(GameStateGuards.abs(Accessors.entryY(Accessors.history()[i]) - Accessors.entryY(Accessors.history()[i - 1])) > 2)
						return false;					               
				}
			}
			catch(Exception e)
			{
				ConfigAccessor.logError(e);
				return ok;
			}
		}

		return ok;          
	}

	//**********************************************************************
	// Flag Cleaners:

	private static void clearFlags()
	{
		// Clears the same five indices update can set, leaving indices 0 and 5 untouched.
		Math2.keyStates()[1] = false;
		Math2.keyStates()[2] = false;
		Math2.keyStates()[3] = false;
		Math2.keyStates()[4] = false;
		Math2.keyStates()[6] = false;    

	}

	public static int targetYOf(final Object o) {
		return Accessors.accessorState() > 0 ?
				((Display2)o).targetY :
				0;
	}

	public static int yOf(final Object o) {
		return Math2.mathState() > 0 ? ((Display2)o).y : 0;
	}

	public static String msgTextOf() {
		return StringDecoder.decoderState() < 0 ? msgText : null;
	}

	/**
	 * The sense is inverted: radius is returned only when accessState is 0 or less, and 0
	 * otherwise.
	 */
	public static int radiusOf(final Object o) {
		return ConfigAccessor.accessState() > 0 ?
				0 :
				((Display2)o).radius;
	}

	public static String msgSubTextOf() {
		// Yields null when accessState is positive, which sends drawMessage to the single-line
		// layout.
		return ConfigAccessor.accessState() > 0 ? null : msgSubText;
	}

	public static int headingOf(final Object o) {
		return GameStateGuards.guardState() >= 0 ?
				((Display2)o).heading :
				0;
	}

	public static boolean isMessageShown() {
		return ConfigAccessor.accessState() < 0 ? messageShown :
						false;
	}

	public static int dyOf(final Object o) {
		return ConfigAccessor.accessState() < 0 ?
				((Display2)o).dy :
				0;
	}

	public static int dxOf(final Object o) {
		return Accessors.accessorState() >= 0 ?
				((Display2)o).dx :
				0;
	}

	public static int xOf(final Object o) {
		return GameStateGuards.guardState() >= 0 ?
				((Display2)o).x :
				0;
	}

	public static int frameTimeOf(final Object o) {
		return GameStateGuards.guardState() >= 0 ? ((Display2)o).frameTime :
				0;
	}

	public static int distSqOf(final Object o) {
		return Accessors.accessorState() >= 0 ?
				((Display2)o).distSq :
				0;
	}

	/**
	 * Flags are cleared only while accessState is 0 or less; otherwise the key entries stay as
	 * they were set.
	 */
	public static void clearFlagsIfIdle() {
		if (ConfigAccessor.accessState() <= 0) {
			clearFlags();
		}
	}

	public static int savedYOf(final Object o) {
		return StringDecoder.decoderState() < 0 ?
				((Display2)o).savedY :
				0;
	}

	public static int savedXOf(final Object o) {
		return GameStateGuards.guardState() >= 0 ?
				((Display2)o).savedX :
				0;
	}

	public static int targetXOf(final Object o) {
		return Constants.constantState() > 0 ? ((Display2)o).targetX :
				0;
	}

	public static int angleOf(final Object o) {
		return Accessors.accessorState() >= 0 ? ((Display2)o).angle :
				0;
	}

	public static boolean onScreenOf(final Object o) {
		return GameStateGuards.guardState() >= 0 ? ((Display2)o).onScreen :
				false;
	}

	public static int lastTickOf(final Object o) {
		return Constants.constantState() > 0 ? ((Display2)o).lastTick :
				0;
	}

	public static int msgDurationOf() {
		return GameStateGuards.guardState() >= 0 ? msgDuration :
				0;
	}

	public static boolean isStable() {
		// When decoderState is positive this reports unstable without looking at the history.
		return StringDecoder.decoderState() <= 0 ?

				isStableMove() : false;
	}

	//**********************************************************************

	public final void update() {

		// A blocked press or a released pointer falls to the else branch, which resets the anchor.
		if(Accessors.isPointerDown()
				&& !Constants.isInputBlocked())
		{
			lastTick = Accessors.pointerX();
			frameTime = Constants.pointerY();

			// React only when the pointer is in the lower left part of the screen
			if(lastTickOf(this) <=
					(GameStateGuards.screenWidth() >> 1) - 100
					&& frameTimeOf(this) >= GameStateGuards.screenHeight() >> 1)
			{

				if(!onScreenOf(this))
				{

					// first time we get on screen, store in a fixed position
					savedX = x = lastTickOf(this);
					savedY = y = frameTimeOf(this);

				}

				onScreen = true;

				// calc difference
				dx = Config.dragX() - savedXOf(this);
				// The offsets use the drag position from Config and ConfigAccessor, not the
				// pointer position stored above.
				dy = ConfigAccessor.dragY() - savedYOf(this);

				// squared distance and its square root
				distSq = dxOf(this) * dxOf(this) +  dyOf(this) * dyOf(this);
				angle = Math2.sqrt(distSqOf(this));

				// Moves of 4 or less on both axes form a dead zone, in which heading, knob and
				// keys are left unchanged.
				if(Constants.absValue(dxOf(this)) > 4 ||
					Constants.absValue(dyOf(this)) > 4)
				{

					heading = Config.direction(dxOf(this), dyOf(this));

					// Outside the anchor square the knob is pulled toward the pointer at a length
					// of radius.
					if(!GameStateGuards.isPointerInRect(savedXOf(this) - radiusOf(this), 
							savedYOf(this) - radiusOf(this), 
							radiusOf(this) << 1, 
							radiusOf(this) << 1))
					{

						if(angleOf(this) != 0){

							// For example, with dx 30, dy 40 and a root of 50, a radius of 28
							// gives 840/50 = 16 and 1120/50 = 22 by integer division, and the
							// anchor is then added.
							x = ( dxOf(this) * radiusOf(this) / angleOf(this));
							y = ( dyOf(this) * radiusOf(this) / angleOf(this));
							x = xOf(this) + savedXOf(this);
							y = yOf(this) + savedYOf(this);

							// If the clamped point still falls outside the square, the last
							// accepted target is reused; otherwise the point becomes the new
							// target.
							if(!StringTable.rectContains(savedXOf(this) - radiusOf(this),
									savedYOf(this) - radiusOf(this),
									radiusOf(this) << 1,
									radiusOf(this) << 1, xOf(this), yOf(this) ))
							{                                                                                    
								x = targetXOf(this);
								y = targetYOf(this);                                          
							}

							else
							{
								targetX = xOf(this);
								targetY = yOf(this);           

							}                                       
						}

						else
						{
							// A zero root would divide by zero, so the last target is used
							// instead.
							x = targetXOf(this);
							y = targetYOf(this);
						}

					}

					else
					{
						// Inside the square the knob follows the drag directly.
						x = Config.dragX();
						y = ConfigAccessor.dragY();    
					}

					clearFlagsIfIdle();

					// Keys are set only when the recent history is stable.
					if(isStable() == false)
					{

						clearFlagsIfIdle();

					}                                                         
					else 
					{
						// Heading bands map to key indices: above 340 to 360 or above 0 to 90
						// gives 6, above 290 to 340 gives 3, above 250 to 290 gives 2, above 200
						// to 250 gives 1, and above 90 to 200 gives 4. A heading of exactly 0 or
						// above 360 sets no key. Each band also zeroes GameScreen.costA and marks
						// both keyStates and keyPresses.
						if((headingOf(this) <= 360 && headingOf(this) > 340) || (headingOf(this) > 0 && headingOf(this) <= 90))
						{

							GameScreen.costA = 0;
							Math2.keyStates()[6] = true; 
							Accessors.keyPresses()[6] = true;                                                                        


						}
						else if(headingOf(this) > 290 && headingOf(this) <= 340)
						{

							GameScreen.costA = 0;
							Math2.keyStates()[3] = true; 
							Accessors.keyPresses()[3] = true;                                                                                               

						}
						else if(headingOf(this) > 250 && headingOf(this) <= 290)
						{

							GameScreen.costA = 0;
							Math2.keyStates()[2] = true; 
							Accessors.keyPresses()[2] = true;

						}
						else if(headingOf(this) > 200 && headingOf(this) <= 250)
						{

							GameScreen.costA = 0;
							Math2.keyStates()[1] = true; 
							Accessors.keyPresses()[1] = true;                                                                        

						}
						else if(headingOf(this) > 90 && headingOf(this) <= 200)
						{

							GameScreen.costA = 0;
							Math2.keyStates()[4] = true; 
							Accessors.keyPresses()[4] = true;

						}


					}

				}

			}                        

		}

		else 
		{
			// Releasing moves the anchor to x 50 and 50 above the bottom edge, and the next
			// accepted touch re-anchors it.
			onScreen = false;

			x = savedX = 50;
			y = savedY = (GameStateGuards.screenHeight() - (5 * 10));

			clearFlagsIfIdle();               

		}

	}

	/**
	 * Sets the message text to null, unlike reset, which loads the initial message.
	 */
	public static void clears() {
		messageShown = false;
		alertShown = false;
		msgText = null;
		msgSubText = null;
		msgDuration = 0;
	}
}
