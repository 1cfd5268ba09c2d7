/*
 * Holds one chat line for the ticker: text in a, font in b and size in c. The one-argument
 * constructor uses the default font and size 20.
 */
package app.ui3;

import game.main5.StaticAccessors;

public final class ChatMessage {

    public String a;
    BitmapFont       b;


    public int     c;

    public ChatMessage() {
    }



    public ChatMessage(String s) {

    b=StaticAccessors.defaultFont()     ;

    a = s;

    c = 20 ;

    }

    public ChatMessage(String s, BitmapFont fonts, int size) {

    b = fonts;

    a = s;

    c = size;
    }

    static {
        Static.regClass(40);
        cinitclone();
    }

    public static void cinitclone() {
    }

    public static void clears() {
    }

}
