/*
 * Describes an effect entry with a resource id chosen by kind and a label, plus either a key
 * resolved to a group or a level and a count. Instances are read from the Config.effects() list.
 * refreshGroups rebuilds their group links from that list, and clearGroup detaches a group by key.
 */
package app.ui2;

import app.ui2.main.Config;
import game.main2.Constants;
import game.main2.GameConfig;
import game.main2.StringTable;

public final class Effect3
{
    public int key;
    public int level;
    public Settings2 group;
    public short resId;
    public boolean locked;
    public String label;
    
    public int count;
    static { Static.regClass(120); }

    /**
     * Keyed form: the group is taken from the current group when the key matches its id, and is
     * otherwise looked up by key.
     */
    public Effect3(int key, byte kind, String label, boolean locked)
    {
        this.key = key;
        this.locked = locked;
                // Kinds 0 to 6 each map to a fixed resource id; any other kind leaves resId at its
                // default of 0.
                switch (kind)
        {
                case 1:
            this.resId = (short) 1182;
            break;
        case 2:  
            this.resId = (short) 1181;
            break;
        case 0: 
            this.resId = 647;
            break;
        case 3: 
            this.resId = (short) 643;
            break;
        case 4:  
            this.resId = (short) 645;
            break;
        case 5:
            this.resId = 676;
            break;
                case 6:
            this.resId = (short) 1119;
            break;
        }
        this.label = label;
        if (key == Config.groupId(Config.currentGroup()))
        {
            this.group = Config.currentGroup();
        }
        else
        {
            this.group = GameConfig.findGroup(key);
        }
    }
    /**
     * Unkeyed form: key stays 0 and group stays null, and only level and count are recorded.
     */
    public Effect3(byte kind, int level, String label, int count)
    {
        switch (kind)
        {
                case 1:
            this.resId = (short) 1182;
            break;
        case 2:  
            this.resId = (short) 1181;
            break;
        case 0: 
            this.resId = 647;
            break;
        case 3: 
            this.resId = (short) 643;
            break;
        case 4:  
            this.resId = (short) 645;
            break;
        case 5:
            this.resId = 676;
            break;
                case 6:
            this.resId = (short) 1119;
            break;
        }
        this.label = label;
        this.level = level;
        this.count = count;
    }
    
    /**
     * Effects whose key equals the current group's id keep the group they already hold; every
     * other effect gets a fresh lookup.
     */
    public static void refreshGroups()
    {
        for (int i = 0; i < StringTable.size(Config.effects()); i++)
        {
            Effect3 effect = (Effect3)GameConfig.elementAt(Config.effects(), i);
            if (Constants.effectKey(effect) != Config.groupId(Config.currentGroup()))
            {
                effect.group = GameConfig.findGroup(Constants.effectKey(effect));
            }
        }
    }
    
    public static void clearGroup(int key)
    {
        for (int i = 0; i < StringTable.size(Config.effects()); i++)
        {
            Effect3 effect = (Effect3)GameConfig.elementAt(Config.effects(), i);
            // Only the first effect with a matching key is detached; the break leaves any later
            // entry with the same key still linked.
            if (Constants.effectKey(effect) == key)
            {
                effect.group = null;
                break;
            }
        }
    }
    
    static
    {
        cinitclone();
    }
    
    
    public static void cinitclone()
    {
    }
    public static void clears()
    {
    }
}
