/*
 * Keeps the display state of a HUD status renderer, which takes one of two sources: a Token
 * through setBuffer or a BattleUnit through setSource. Both setters zero counter and frameSize and
 * set mode to 3. setSource also marks the renderer active and derives counter2 from the status
 * code that Display2 reports for this renderer. setParent only stores a link to another renderer.
 */
package app.ui2;

import game.main2.Display2;

public final class HudStatusRenderer extends EntityList
{

    /**
     * Only setSource sets this to true; setBuffer leaves it as it was.
     */
    public boolean active;
    private HudStatusRenderer parent;

    public int mode;
    private Token bubble;
    private BattleUnit outputBuffer;
    private int counter;
    private int counter2;
    private int delay;
    private int frameSize;
	/**
	 * Sets the token source and resets the display state.
	 * @param buffer token to show
	 */
    public final void setBuffer(Token buffer)
    {
        // This path leaves active, counter2 and outputBuffer unchanged.
        bubble = buffer;
        counter = 0;
        frameSize = 0;
        mode = 3;
        delay = 1;
    }

    /**
	 * Sets the battle unit source and picks counter2 from the current status code.
	 * @param source battle unit to show
	 */
    public final void setSource(BattleUnit source)
    {
        active = true;
        outputBuffer = source;
        counter = 0;
        frameSize = 0;
        mode = 3;
        // The first group that holds the status code decides counter2; for example, code 169 gives
        // 2, 187 or 174 ask resolveCounter with the default key, and an unlisted code gives 0.
        if(Display2.getStatusCode(this) == 209 || Display2.getStatusCode(this) == 210)
            counter2 = 0;
        else if(Display2.getStatusCode(this) == 168 || Display2.getStatusCode(this) == 176 || Display2.getStatusCode(this) == 177 || Display2.getStatusCode(this) == 179)
            counter2 = 6;
        else
        if(Display2.getStatusCode(this) == 169 || Display2.getStatusCode(this) == 171 || Display2.getStatusCode(this) == 172 || Display2.getStatusCode(this) == 182)
            counter2 = 2;
        else
        if(Display2.getStatusCode(this) == 175)
            counter2 = 7;
        else
        if(Display2.getStatusCode(this) == 181 || Display2.getStatusCode(this) == 185 || Display2.getStatusCode(this) == 188 || Display2.getStatusCode(this) == 194 || Display2.getStatusCode(this) == 192)
            counter2 = 3;
        else
        if(Display2.getStatusCode(this) == 183 || Display2.getStatusCode(this) == 170 || Display2.getStatusCode(this) == 193)
            counter2 = 4;
        else
        if(Display2.getStatusCode(this) == 187 || Display2.getStatusCode(this) == 168 || Display2.getStatusCode(this) == 175 || Display2.getStatusCode(this) == 176 || Display2.getStatusCode(this) == 179 || Display2.getStatusCode(this) == 174)
            counter2 = resolveCounter(this, Display2.getDefaultKey());
        else
           counter2 = 0;
        // setBuffer sets delay to 1, but this path sets it to 0.
        delay = 0;
    }
    public final void setParent(HudStatusRenderer newParent)
    {
        parent = newParent;
    }

}
