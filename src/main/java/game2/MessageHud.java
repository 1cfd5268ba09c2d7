/*
 * Runs a one-line message ticker: offer() queues texts, update() steps a state machine once per
 * call that slides the current message in, holds it, scrolls it out and pauses before taking the
 * next, and render() draws it. All state is static and shared, so the three methods act on one
 * ticker. offer() drops repeats and merges texts sharing an 8-character prefix into the shown or
 * last queued message instead of queuing them. update() reads the queue only in phase 5, which is
 * also the starting phase, so nothing appears until update() has run once.
 */
package game2;

import app.main2.ResourceStrings;
import app.main2.StringDecoder;
import app.main2.ConstantAccessor;
import app.main2.ErrorHandler;
import app.main2.StringHelper;
import app.main2.Platform;
import game2.main.RuntimeChecks;

public final class MessageHud
{
	/**
	 * Pending messages, oldest first; update() takes from index 0 and offer() merges into or
	 * appends at the end.
	 */
	private static SyncVector tracker;

	/**
	 * Message on screen, or null when the queue has run empty.
	 */
	private static Message2 current;

	/**
	 * Phase 0 slides in, 2 holds, 3 scrolls out, 4 pauses and 5 fetches the next message; no code
	 * here sets 1.
	 */
	private static int phase;
	private static int stepCount;

	/**
	 * Current x position at which the text is drawn.
	 */
	private static int target;

	/**
	 * Pixel width of the current text in its message's font, so target + offset is the x of the
	 * text's right end.
	 */
	private static int offset;

	/**
	 * Left x bound that the slide-in settles near and the scroll-out must pass; it is 2, or 1 once
	 * offer() has queued a message on a 128-pixel-wide screen.
	 */
	private static int levelFlag;

	public static int timeout;

	/**
	 * Table that offer() hands to the decoders to make the text inserted between merged texts.
	 */
	private static short[] keyTable;

	static
	{
		Static.regClass(161);
    	cinitclone();
	}

	/**
	 * Sets the starting state, and restores it after clears(): an empty queue, phase 5 and timeout
	 * 15.
	 */
	public static void cinitclone()
	{
		short keys[] = {1218,1230,3044,3048};
		keyTable = keys;
		tracker = new SyncVector();
		phase = 5;
		levelFlag = 2;
		timeout = 15;
	}

    /**
     * Moves the ticker one step; each call runs exactly one phase branch, so how fast a message
     * moves depends on how often this is called.
     */
    public static void update()
    {
    	int next;
    	if(ResourceStrings.isAlternateStyle())
    	{
    		timeout = 20;
    	}
    	
    	if(getPhase() == 0)
    	{
    		// slide in towards the left edge
    		next = (getTarget() + ((getLevelFlag() - getTarget()) / 3));
    		// Each step covers a third of the gap, truncated toward zero: from 240 with levelFlag
    		// 2, the gap of -238 gives -79 and the next x is 161, then 161 - 53 = 108.
    		target = next;
    		// Once within 3 pixels of the bound the x snaps to levelFlag + 2, so the text stops at
    		// a fixed spot whatever the rounding left.
    		if((next - getLevelFlag()) < 3)
    		{
    			target = getLevelFlag() + 2;
    			phase = 2;
    			stepCount = 0;
    		}
    	}
    	else
    	{
    		if(getPhase() == 2)
    		{
    			next = getStepCount() + 1;
    			stepCount = next;
    			// The hold lasts one more step than the message's hold time before the scroll-out
    			// begins.
    			if(next > Platform.holdTime(getCurrent()))
    			{
    				phase = 3;
    				stepCount = 0;
    			}
    		}
    		else
    		{
    			if(getPhase() == 3)
    			{
    				// scroll the text out, faster while its end is still far off screen
    				target = ((getTarget() - 2) + ((getTarget() + getOffset()) < (getLevelFlag() + ConstantAccessor.screenWidth() - 160) ? -4 : 0));
    				// Scroll-out ends when the right end of the text passes levelFlag; with width
    				// 240 and levelFlag 2 each step moves 6 pixels while target + offset is below
    				// 82 and 2 pixels otherwise.
    				if((getTarget() + getOffset()) < getLevelFlag())
    				{
    					phase = 4;
    					stepCount = 0;
    				}
    			}
    			else
    			{
    				if(getPhase() == 4)
    				{
    					next = getStepCount() + 1;
    					stepCount = next;
    					// Pauses for 11 steps before phase 5 may take the next message.
    					if(next > 10)
    					{
    						phase = 5;
    						stepCount = 0;
    					}
    				}
    				else
    				{
    					if(getPhase() == 5)
    					{
    						// With nothing queued the ticker clears current and stays in phase 5,
    						// polling on every call.
    						if(StringHelper.size(getTracker()) <= 0)
    						{
    							current = null;
    							if(ResourceStrings.isAlternateStyle())
    							{
    								timeout = 0;
    							}
    						}
    						else
    						{
    							Message2 message = (Message2)Platform.firstElement(getTracker());
    							ResourceStrings.removeAt(getTracker(), 0);
    							// A dequeued message whose text equals the shown one is dropped
    							// and phase stays 5, so an immediate repeat is never shown twice
    							// in a row.
    							if((getCurrent() == null) || !ResourceStrings.equals(ResourceStrings.textOf(message), ResourceStrings.textOf(getCurrent())))
    							{
    								current = message;
    								// Runs after current has been replaced, so the width is
    								// measured for the new text; the slide then starts from the
    								// right screen edge.
    								offset = ConnectionFactory.stringWidth(targetOf(message), ResourceStrings.textOf(getCurrent()));
    								stepCount = 0;
    								phase = 0;
    								target = ConstantAccessor.screenWidth();
    							}
    						}
    					}
    				}
    			}
    		}
    	}
    }
    
    /**
     * Adds a text unless it repeats the shown or last queued text, or can be merged into either of
     * them.
     */
    public static void offer(String text, int kind, BitmapFont font)
    {
    	boolean alreadyProcessed = false;
    	
    	if((getCurrent() != null)
            		&&
            		(ResourceStrings.textOf(getCurrent()) != null)
            		&&
            		(ResourceStrings.equals(text, ResourceStrings.textOf(getCurrent()))))
    	{
    		alreadyProcessed = true;
    	}
    	else
    	{
    		if((StringHelper.size(getTracker()) > 0)
    		&&
    		(ResourceStrings.equals(text, ResourceStrings.textOf(((Message2)ResourceStrings.lastElement(getTracker()))))))
    		{
    			alreadyProcessed = true;
    		}
    		else
    		{
    			// Merging needs at least 8 characters and is tried first against the shown
    			// message, then against the last queued one.
    			if(ErrorHandler.length(text) >= 8)
    			{
    				// a text sharing its first 8 characters with the shown one extends it with the differing tail
    	    		if((getCurrent() != null)
        	            		&&
        	            		(ResourceStrings.textOf(getCurrent()) != null)
        	            		&& (getPhase() < 3)
        	            		&&
        	            		(ErrorHandler.length(ResourceStrings.textOf(getCurrent())) >= 8)
        	            		&&
        	            		(ResourceStrings.equals(ConnectionFactory.substring(text, 0, 8), ConnectionFactory.substring(ResourceStrings.textOf(getCurrent()), 0, 8))))
    	    		{
    		            // The first 8 characters already match, so the scan starts at 7 and stops
    		            // at the first differing character or the end of the shorter text; for
    		            // "Gold +5 coins" against "Gold +5 gems" it stops at 8 and the suffix is
    		            // "gems".
    		            int index = 7;
    		            while((index < ErrorHandler.length(text))
    		            		&&
    		            		(index < ErrorHandler.length(ResourceStrings.textOf(getCurrent())))
    		            		&&
    		            		(Platform.charAt(text, index) == Platform.charAt(ResourceStrings.textOf(getCurrent()), index)))
    		            {
    		            	index++;
    		            }
    		            
    		            String suffix = ConnectionFactory.substring(text, index, ErrorHandler.length(text));
    		            Message2 message = getCurrent();
    		            StringBuffer buffer = new StringBuffer(ConnectionFactory.stringValue(ResourceStrings.textOf(getCurrent())));
    		            short[] table = getKeyTable();
    		            int seedKey = keyOf(ConstantAccessor.seedObject());
    		            message.text = ErrorHandler.bufferToString(ErrorHandler.append(ErrorHandler.append(buffer, decodeString(table, 0x1ac96a ^ keyOf(ErrorHandler.seedObject()), 0x1aaafc ^ keyOf(Platform.seedObject()), 0x1ac1c7 ^ seedKey)), suffix));
    		            offset = ConnectionFactory.stringWidth(targetOf(message), ResourceStrings.textOf(getCurrent()));
    		            // The widened message goes back to its hold, restarting the hold count;
    		            // this is allowed only in phases 0 and 2, before the scroll-out begins.
    		            phase = 2;
    		            stepCount = 0;
    		            alreadyProcessed = true;
    	    		}
    	    		else
    	    		{
    	    			if(StringHelper.size(getTracker()) > 0)
    			    	{
    			    		String queued = ResourceStrings.textOf(((Message2)ResourceStrings.lastElement(getTracker())));
    			    		if((ErrorHandler.length(queued) >= 8)
    			    				&&
    			    				(ResourceStrings.equals(ConnectionFactory.substring(text, 0, 8), ConnectionFactory.substring(queued, 0, 8))))
    			    		{
    				            int index = 7;
    				            while((index < ErrorHandler.length(text))
    				            		&&
    				            		(index < ErrorHandler.length(queued))
    				            		&&
    				            		(Platform.charAt(text, index) == Platform.charAt(queued, index)))
    				            {
    				            	++index;
    				            }
    				            
    				            String suffix = ConnectionFactory.substring(text, index, ErrorHandler.length(text));
    				            StringBuffer buffer = new StringBuffer(ConnectionFactory.stringValue(queued));
    				            short[] table = getKeyTable();
    				            int seedKey = keyOf(ResourceStrings.seedObject());
    				            // the merged text replaces the text of the last queued message
    				            ((Message2)ResourceStrings.lastElement(getTracker())).text = ErrorHandler.bufferToString(ErrorHandler.append(ErrorHandler.append(buffer, decodeShorts(table, 0x1ac5a4 ^ keyOf(RuntimeChecks.seedObject()), 0x1abae2 ^ keyOf(ConstantAccessor.altSeedObject()), 0x1ab568 ^ seedKey)), suffix));
    				            alreadyProcessed = true;
    			    		}
    			    	}
    	    		}
    			}
    		}
    	}
    	
    	if(!alreadyProcessed)
    	{
    		// Sets a tighter left bound for the 128-pixel-wide screen.
    		if(ConstantAccessor.screenWidth() == 128)
    		{
    			levelFlag = 1;
    		}
    		
    		// Drops the oldest entry once the queue holds 11, so it never grows past 11 messages.
    		if(StringHelper.size(getTracker()) > 10)
    		{
    			ResourceStrings.removeAt(getTracker(), 0);
    		}
    		
    		ErrorHandler.addElement(getTracker(), new Message2(text, font, kind));
    	}
    }

    /**
     * Draws nothing while no message is current.
     */
    public static void render(ScaledPainter painter)
    {
    	ConstantAccessor.beginFrame();
        int width = ConstantAccessor.screenWidth();
        if(getCurrent() != null)
        {
            ConnectionFactory.setClip(painter, 0, 0, ConstantAccessor.screenWidth(), ConstantAccessor.screenHeight());
            // The default style draws a panel that extends past the screen edges, and the
            // alternate style fills the text strip with color 0.
            if(!ResourceStrings.isAlternateStyle())
            {
                ConnectionFactory.drawPanel(-6, -4, width + 10, Platform.lineHeight() + 8, painter);
            }
            else
            {
                ErrorHandler.setColor(painter, 0);
                ResourceStrings.fillRect(painter, 0, 0, width, Platform.lineHeight());
            }

            // Clips to the strip so the scrolling text cannot draw below lineHeight + 5; the text
            // sits at y 5 and x target.
            ConnectionFactory.setClip(painter, 0, 0, width, Platform.lineHeight() + 5);
            Platform.drawString(targetOf(getCurrent()), painter, ResourceStrings.textOf(getCurrent()), getTarget(), 5, 0);
        }
    }

    // the accessors below return their value only while the runtime check passes
    public static String decodeString(Object String, int key, int key2, int data)
    {
    	if (StringHelper.guard() < 0)
        	return ConnectionFactory.decode((short[]) String, key, key2, data);
        
    	return null;
    }

    /**
     * Returns 0 when the check fails, which also changes the decode keys that offer() builds from
     * it.
     */
    public static int keyOf(Object key)
    {
    	if (ConstantAccessor.guard() >= 0)
        	return StringHelper.hashOf(key);
        
    	return 0;
    }

    public static SyncVector getTracker()
    {
    	if (ErrorHandler.guard() < 0)
        	return MessageHud.tracker;
        
    	return null;
    }

    public static Message2 getCurrent()
    {
    	if (ErrorHandler.guard() <= 0)
        	return MessageHud.current;
        
    	return null;
    }

    public static int getPhase()
    {
    	if (Platform.guard() > 0)
        	return MessageHud.phase;
        
    	return 0;
    }

    public static int getTarget()
    {
    	if (StringHelper.guard() <= 0)
    		return MessageHud.target;
    	
    	return 0;
    }

    public static int getOffset()
    {
    	if (ConnectionFactory.guard() >= 0)
        	return MessageHud.offset;
        
    	return 0;
    }

    public static int getLevelFlag() {
    	if (ConnectionFactory.guard() >= 0)
        	return MessageHud.levelFlag;
        
    	return 0;
    }

    public static short[] getKeyTable() {
    	if (RuntimeChecks.guard() >= 0)
        	return MessageHud.keyTable;
        
    	return null;
    }

    /**
     * Casts its argument to Message2, so it must be given a Message2.
     */
    public static BitmapFont targetOf(Object target)
    {
    	if (Platform.guard() > 0)
        	return ((Message2)target).target;
        
    	return null;
    }

    public static int getStepCount()
    {
    	if (Platform.guard() > 0)
        	return MessageHud.stepCount;
        
    	return 0;
    }

    public static String decodeShorts(Object String, int key, int key2, int data)
    {
    	if (ErrorHandler.guard() <= 0)
        	return StringDecoder.decode((short[]) String, key, key2, data);
        
    	return null;
    }

    /**
     * Zeroes every field, including tracker and keyTable; cinitclone() sets them up again.
     */
    public static void clears()
    {
    	timeout = 0;
    	tracker = null;
		current = null;
		phase = 0;
		stepCount = 0;
		target = 0;
		offset = 0;
		levelFlag = 0;
		keyTable = null;
    }
}
