package game4;

/**
 * A point of a particle trail (x, y, the index of its parent point and a state) and, at once, the
 * holder of many shared statics. Other copies call it Config, GameConfig, Strings, GameStrings or
 * Point; no copy holds its file, so it carries only the members the program's files name.
 */
public class Bounds {
    /**
     * The menu choice GameScreen3 stores: 0 for row 0, else 1.
     */
    public static int menuChoice;
    /**
     * The option property read at start-up; a negative property is stored as 0.
     */
    public static int initialValue;

    public int x;
    public int y;
    /**
     * Index of the parent point in its group. The constructor narrows it to a byte.
     */
    public byte parent;
    /**
     * -1 marks a point whose link draw highlights.
     */
    public short state;
    public int b;

    public Bounds() {
    }

    public Bounds(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Bounds(int x, int y, int parent) {
        this.x = x;
        this.y = y;
        this.parent = (byte) parent;
    }

    // Hidden strings, read through the helper accessors. They stay unset, except where a caller
    // needs a value at once: the last flag is written to a packet, and the arrays below are
    // indexed or measured right away (sized by the highest index read).
    public static String acceptLabel = "";
    public static String cancelLabel = "";
    public static String closeLabel = "";
    public static String okLabel = "";
    public static String defaultLabel = "";
    public static String defaultMessage = "";
    public static String defaultText = "";
    public static String defaultValue = "";
    public static String enableLabel = "";
    public static String exitLabel = "";
    public static String inputLabel = "";
    public static String resultLabel = "";
    public static String toggleOnLabel = "";
    public static String toggleOffLabel = "";
    public static String labelC = "";
    public static String getLabel = "";
    public static String getLabel2 = "";
    public static String getLabel3 = "";
    public static String helpText = "";
    public static String title = "";
    public static String image = "";
    public static String marker = "";
    public static String source = "";
    public static String suffix = "";
    public static String pollData = "";
    public static String storedUser = "";
    public static String userCaption = "";
    public static String shortPasswordCaption = "";
    public static String vibrationPrompt = "";
    public static String lengthError = "";
    public static String invalidCharText = "";
    public static String passwordEmptyText = "";
    public static String passwordMismatchText = "";
    public static String userTooShortText = "";
    public static String getCountError = "";
    public static String getEmptyError = "";
    public static String getRangeError = "";
    public static String getNoticeText = "";
    public static String getOkText = "";
    public static String getSeparator = "";
    public static String lastFlag = "";
    public static String[] kindNames;
    public static String[] words = {"", ""};
    public static String[] tags = {"", ""};
    public static String[] confirmTexts = {"", ""};
    public static String[] fragments = {"", "", "", "", "", "", ""};
    public static String[] getNames = {};
    public static String[] menuItems = {"", ""};
    public static String backLabel = "";
    public static String disableLabel = "";
    public static String confirmCaption = "";
    public static String commandName = "";
    public static String defaultHint = "";
    public static String eventType = "";
    public static String labelA = "";
    public static String loginLabel = "";
    public static String menuTextB = "";
    public static String menuTextC = "";
    public static String menuTextD = "";
    public static String promptLabel = "";
    public static String rootLabel = "";
    public static String spriteLabel = "";
    public static String imageA = "";
    public static String imageB = "";
    public static String infoText = "";
    public static String errorText = "";
    public static String hintText = "";
    public static String noticeText = "";
    public static String inputInfoText = "";
    public static String failureText = "";
    public static String errorCode = "";
    // Drawn, measured, wrapped into a dialog or opened as a record name by their callers at once.
    public static String confirmEmptyText = "";
    public static String confirmHint = "";
    public static String passwordCaption = "";
    public static String shortUserCaption = "";
    public static String textSample = "";
    public static String fontHeight = "";
    public static String namePattern = "";
    public static String screenKey = "";
    public static String exitPrompt = "";
    public static String inputConfirmPrompt = "";
    public static String menuPrompt = "";
    /**
     * ItemNavigator reads entries 0 to 3.
     */
    public static String[] texts = {"", "", "", ""};
    /**
     * One name per row of MainMenu's two rows.
     */
    public static String[] rowNames = {"", ""};

    // Read only by the accessors of StaticValues and StringTable.
    public static String ac = "";
    public static String aI = "";
    public static String aK = "";
    public static String aN = "";
    public static String an = "";
    public static String ao = "";
    public static String aP = "";
    public static String aZ = "";
    public static String[] bc;
    public static String bl = "";
    public static String bo = "";
    public static String bR = "";
    public static String bw = "";
    public static String cc = "";
    public static String[] cP;
    public static String cY = "";
    public static String[] dB;
    public static String dC = "";
    public static String dh = "";
    public static String eE = "";
    public static String eg = "";
    public static String eL = "";
    public static String eT = "";
    public static String eU = "";
    public static String F = "";
    public static String fi = "";
    public static String fK = "";
    public static String[] fO;
    public static String fp = "";
    public static String fq = "";
    public static String ft = "";
    public static String G = "";
    public static String g_3 = "";
    public static String gG = "";
    public static String gH = "";
    public static String[] gi;
    public static String[] gj;
    public static String gl = "";
    public static String[] gO;
    public static String gq = "";
    public static String gu = "";
    public static String[] gw;
    public static String hD = "";
    public static String hg = "";
    public static String hH = "";
    public static String[] ie;
    public static String[] io;
    public static String iR = "";
    public static String it = "";
    public static String iw = "";
    public static String iy = "";
    public static String j = "";
    public static String M = "";
    public static String O = "";
    public static String p = "";
    public static String speedV = "";
    public static String speedY = "";
    public static String textAA = "";
    public static String textAD = "";
    public static String textAE = "";
    public static String textAg = "";
    public static String textAp = "";
    public static String textAs = "";
    public static String textAT = "";
    public static String textBA = "";
    public static String textBf = "";
    public static String textBq = "";
    public static String textBV = "";
    public static String textCa = "";
    public static String textCb = "";
    public static String textCe = "";
    public static String[] textCH;
    public static String[] textCK;
    public static String[] textCL;
    public static String[] textCM;
    public static String[][] textCm = {{"", "", "", ""}, {"", "", "", ""}};
    public static String[] textCn;
    public static String[] textCO;
    public static String[] textCQ;
    public static String textCX = "";
    public static String textDD = "";
    public static String textDE = "";
    public static String[] textDS;
    public static String textDw = "";
    public static String[] textDX;
    public static String textEC = "";
    public static String textEF = "";
    public static String textEi = "";
    public static String textEW = "";
    public static String textFc = "";
    public static String textFg = "";
    public static String textFj = "";
    public static String[] textFN = {"", "", ""};
    public static String textFo = "";
    public static String textFY = "";
    public static String[] textGL;
    public static String textGM = "";
    public static String[] textGN;
    public static String textHE = "";
    public static String textHh = "";
    public static String textHK = "";
    public static String textHq = "";
    public static String textHV = "";
    public static String textHw = "";
    public static String textIG = "";
    public static String textIh = "";
    public static String textIl = "";
    public static String textIn = "";
    public static String textIr = "";
    public static String textIu = "";
    public static String textQ = "";
    public static String textT = "";
    public static String W = "";
    public static String Y = "";
}
