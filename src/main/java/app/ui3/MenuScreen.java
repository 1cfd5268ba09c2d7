/*
 * Holds a screen's left, right and middle soft-key commands plus static layout state, paints the
 * soft-key bar, and hit-tests pointer touches against three slots along the bottom edge. When the
 * current screen is a GameScreen with a menu, paint also draws text built from labelTable through
 * the decode helpers. The static block registers the class and then runs cinitclone to set
 * defaults; clears zeroes them. updateSoftKeys consumes pending key flags or presses by resetting
 * selection and GameCanvas.ready and releasing the command. initMenu makes this instance
 * GameCanvas.activeMenu.
 */
package app.ui3;

import game.main5.StringTables;
import game.main5.StringDecoder;
import game.main5.StaticValues;
import game.main5.StaticAccessors;
import game.main5.StringConstants;
import game.main.ArrayUtil;
import game.main5.ConstantTable;
import game.main.GameCanvas;

public class MenuScreen
{
	public Command2 leftCommand;

	public Command2 rightCommand;

	public Command2 middleCommand;

	public static int boxX;

	public static int boxY;

	public static int rowHeight;

	/**
	 * -1 means no slot is touched. findCommandAt sets it to 0, 1 or 2, and updateSoftKeys sets it
	 * back to -1.
	 */
	public static int selection;

	/**
	 * Only read through getLabelTable and only passed to the decode helpers. After clears it is
	 * null until cinitclone runs again.
	 */
	private static short[] labelTable;

	public static void cinitclone()
	{
		labelTable = new short[]{1054, 1029, 1142, 1050, 1510, 6837, 1080,
				1073, 1132, 1142, 1099, 6820, 1149, 969, 7474, 1001};
		boxX = ConnectionFactory.width(StaticAccessors.font()) + 8;
		boxY = StaticValues.height() * 70;
		rowHeight = 22;
		// Starts with no slot chosen; clears later sets 0 instead, which is the left-slot value.
		selection = -1;
	}

	public static void clears()
	{
		boxX = 0;
		boxY = 0;
		rowHeight = 0;
		selection = 0;
		labelTable = null;
	}

	static
	{
		// Registration with id 16 happens before the defaults are set.
		Static.regClass(16);
		cinitclone();
	}

	public void onEnter()
	{
	}

	public void onKey(int code)
	{
	}

	public void onExit()
	{
	}

	public static void updateRowHeight()
	{
		// Overrides the default of 22 that cinitclone sets.
		if (StringTables.isLarge())
		{
			rowHeight = 26;
		} else
		{
			rowHeight = 24;
		}
	}

	// Hit-tests the soft-key bar; selection records the touched slot (0 left, 1 centre, 2 right).
	public static boolean findCommandAt(Command2 command)
	{
		boolean rv = false;
		if (command == null)
		{
			return rv;
		}
		// A command of nonzero kind that is visible is tested only by ConstantTable.hit, and
		// selection stays unchanged.
		if (StringConstants.kindOf(command) != 0
				&& ConnectionFactory.visible(command) != 0)
		{
			rv = ConstantTable.hit(command);
		} else if (ArrayUtil.focused() != null)
		{
			// Centre slot: x = (right - width) >> 1, so right 240 and width 80 give x 80. The band
			// starts 5 above rowY from the bottom and is rowY + 10 tall, which gives a 5-unit
			// margin on each side.
			if (StringConstants.leftOf(ArrayUtil.focused()) != null
					&& StaticValues.inside((StaticValues.right() - StaticAccessors
							.width()) >> 1, StaticValues.bottom()
							- StringTables.rowY() - 5,
							StaticAccessors.width(), StringTables.rowY() + 10))
			{
				// The slot is recorded on any touch inside it, even when the command doesn't match
				// or isn't fired.
				selection = 1;
				if (command == StringConstants.leftOf(ArrayUtil.focused())
						&& ConnectionFactory.pressed()
						&& ConstantTable.fire())
				{
					rv = true;
					return rv;
				}
			}
			// The left slot at x 0 belongs to the focused item's rightOf command, not its leftOf.
			if (StaticAccessors.rightOf(ArrayUtil.focused()) != null
					&& StaticValues.inside(0, StaticValues.bottom()
							- StringTables.rowY() - 5, StaticAccessors.width(),
							StringTables.rowY() + 10))
			{
				selection = 0;
				if (command == StaticAccessors.rightOf(ArrayUtil.focused())
						&& ConnectionFactory.pressed()
						&& ConstantTable.fire())
				{
					rv = true;
					return rv;
				}
			}
			if (StringTables.middleOf(ArrayUtil.focused()) != null)
			{
				// The right slot starts at right - width and accepts either the middle command or
				// the dialog's focus icon.
				if (StaticValues.inside(StaticValues.right()
								- StaticAccessors.width(),
						StaticValues.bottom() - StringTables.rowY() - 5,
						StaticAccessors.width(), StringTables.rowY() + 10))
				{
					selection = 2;
					if (command == StringTables.middleOf(ArrayUtil
							.focused())
							|| (command == StringTables
							.focusIcon(StaticValues.dialog())))
					{
						if (ConnectionFactory.pressed()
								&& ConstantTable.fire())
						{
							rv = true;
							return rv;
						}
					}
				}
			}
		} else
		{
			// With no focused item, the slots map to the current screen's left, middle and right
			// commands.
			if (command == ConstantTable.leftOf(StaticValues.current())
					&& StaticValues.inside(0, StaticValues.bottom()
							- StringTables.rowY() - 5, StaticAccessors.width(),
							StringTables.rowY() + 10))
			{
				selection = 0;
				if (ConnectionFactory.pressed()
						&& ConstantTable.fire())
				{
					rv = true;
					return rv;
				}
			}
			if (command == ArrayUtil.middleOf(StaticValues.current()))
			{
				if (StaticValues.inside((StaticValues.right() - StaticAccessors
								.width()), StaticValues.bottom()
								- StringTables.rowY() - 5,
						StaticAccessors.width(), StringTables.rowY() + 10))
				{
					selection = 2;
					if (ConnectionFactory.pressed()
							&& ConstantTable.fire())
					{
						rv = true;
						return rv;
					}
				}
			}
			// The centre slot is also tested whenever ArrayUtil.current() is set, whatever command
			// was passed.
			if ((command == ConnectionFactory.rightOf(StaticValues.current()))
					|| (ArrayUtil.current() != null))
			{
				if (StaticValues.inside((StaticValues.right() - StaticAccessors
								.width()) >> 1,
						StaticValues.bottom() - StringTables.rowY() - 5,
						StaticAccessors.width(), StringTables.rowY() + 10))
				{
					selection = 1;
					if (ConnectionFactory.pressed()
							&& ConstantTable.fire())
					{
						rv = true;
						return rv;
					}
				}
			}
		}
		// False when no slot both matched and fired.
		return rv;
	}

	public void paint(Graphics3 g3)
	{
		// Translating by the negated current offset puts the origin back at 0,0, so later
		// coordinates are absolute.
		StringConstants.translate(g3,
				-StaticAccessors.getTranslateX(g3),
				-StaticAccessors.getTranslateY(g3));

		ConnectionFactory.fillRect(g3, 0, 0,
				StaticValues.right(), StaticValues.bottom() + 1);
		ConnectionFactory.clearBackground(g3);
		if (StaticValues.current() instanceof GameScreen
				&& (ArrayUtil.menu() != null))
		{
			Font font = StringTables.font();
			short[] table = getLabelTable();

			int val = keyOf(StaticAccessors.token());
			// Each offset, length and key is a constant XORed with keyOf, which gives 0 when mode
			// is negative.
			String t3 = decodeTitle(table, 0x1ab69e ^ keyOf(ConstantTable.label()),
					0x1ab2cc ^ keyOf(StringConstants.hint()), 0x1abe5e ^ val);
			StringBuilder sb = new StringBuilder(t3);
			String labelText;
			// Only the helper chosen here decides the second text; both paths fetch the table
			// again.
			if (StringTables.isExtended())
			{
				table = getLabelTable();
				int vala = keyOf(ConnectionFactory.value());
				labelText = decodeLabel(table, 0x1ab9ce ^ keyOf(StringConstants.text()),
						0x1ab245 ^ keyOf(StaticAccessors.caption()),
						0xd8f6 ^ vala);
			} else
			{
				table = getLabelTable();
				int vala = keyOf(ArrayUtil.tag());
				labelText = decodeHint(table, 0x1ab710 ^ keyOf(ArrayUtil.extra()),
						0x1ac220 ^ keyOf(ConnectionFactory.detail()), 0x1ac27e ^ vala);
			}
			ConnectionFactory.drawText(font, g3,
					ConstantTable.measure(StringTables.wrap(sb, labelText)), 5, 145, 0,
					StringConstants.color());
		}
		// While ArrayUtil.current() is set, only its left text is drawn and painting stops.
		if (ArrayUtil.current() != null)
		{

			String text = StringTables.leftText(ArrayUtil.current());
			StaticAccessors.drawLeft(g3, null, text,
					null);
			return;
		} else
		{
			if (ConstantTable.hasFocus(StaticValues.dialog()))
			{
				StaticAccessors.drawLeft(g3, ArrayUtil.focusLabel(StaticValues.dialog()),
						StringConstants.focusHint(StaticValues.dialog()), StringTables.focusIcon(StaticValues
								.dialog()));
			} else if ((ArrayUtil.focused() == null)
					&& !ArrayUtil.isHidden(StaticAccessors.root()))
			{
				StaticAccessors.drawLeft(g3, ConstantTable.leftOf(this), ConnectionFactory.rightOf(this), ArrayUtil
						.middleOf(this));
			}
		}
	}

	public static int keyOf(Object screen)
	{
		// Returns 0 instead of the code when mode is negative.
		int val = StaticValues.mode() >= 0 ? StringConstants.codeOf(screen)
				: 0;
		return val;
	}

	public static String decodeHint(Object table, int offset, int length,
			int key)
	{
		// Gives null when level is negative; zero is accepted.
		String val = ArrayUtil.level() >= 0 ? StaticAccessors.decodeC((short[]) table, offset,
				length, key) : null;
		return val;
	}

	public static String decodeLabel(Object table, int offset, int length,
			int key)
	{
		String val = ConnectionFactory.tick() >= 0 ? ConstantTable.decodeA((short[]) table, offset,
				length, key) : null;
		return val;
	}

	public static String decodeTitle(Object table, int offset, int length, int key)
	{
		// Stricter than decodeHint: level must be positive, so level 0 gives null.
		String val = ArrayUtil.level() > 0 ? ConnectionFactory.decodeB((short[]) table, offset,
				length, key) : null;
		return val;
	}

	public static short[] getLabelTable()
	{
		// Hands out the table only while state is zero or below, otherwise null.
		short[] table = StaticAccessors.state() <= 0 ? labelTable : null;
		return table;
	}

	public static void setFullScreen(Object canvas, boolean full)
	{
		// The cast throws ClassCastException if canvas isn't a FullScreenCanvas.
		if (StringDecoder.state() < 0)
		{
			((FullScreenCanvas) canvas).setFullScreenMode(full);
		}
	}

	public void updateSoftKeys()
	{
		// Flag 5 or a press of the current right command. Clearing the flag makes each event act
		// once, and all three blocks can run in one call.
		if (ConnectionFactory.flags()[5]
				|| StringTables.isPressed(ConnectionFactory.rightOf(StaticValues.current())))
		{
			ConnectionFactory.flags()[5] = false;

			selection = -1;
			GameCanvas.ready = false;
			if (ConnectionFactory.rightOf(this) != null)
			{
				StringConstants.release(ConnectionFactory.rightOf(this));
			}
		}
		if (ConnectionFactory.flags()[12]
				|| StringTables.isPressed(ConstantTable.leftOf(StaticValues.current())))
		{
			ConnectionFactory.flags()[12] = false;

			selection = -1;
			GameCanvas.ready = false;
			// While the dialog has focus, the left key releases its focus label instead of this
			// screen's left command.
			if (!ConstantTable.hasFocus(StaticValues.dialog()))
			{
				if (ConstantTable.leftOf(this) != null)
				{
					StringConstants.release(ConstantTable.leftOf(this));
				}
			} else
			{
				if (ArrayUtil.focusLabel(StaticValues.dialog()) != null)
				{
					StringConstants.release(ArrayUtil.focusLabel(StaticValues.dialog()));
				}
			}
		}
		if (ConnectionFactory.flags()[13]
				|| StringTables.isPressed(ArrayUtil.middleOf(StaticValues.current())))
		{
			ConnectionFactory.flags()[13] = false;

			selection = -1;
			GameCanvas.ready = false;
			// The middle key likewise goes to the dialog's focus icon while it has focus.
			if (ConstantTable.hasFocus(StaticValues.dialog()))
			{
				if (StringTables.focusIcon(StaticValues.dialog()) != null)
				{
					StringConstants.release(StringTables.focusIcon(StaticValues.dialog()));
				}
			} else
			{
				if (ArrayUtil.middleOf(this) != null)
				{
					StringConstants.release(ArrayUtil.middleOf(this));
				}
			}
		}
	}

	public void initMenu()
	{
		// Resets and clears come before re-selecting the current screen, and activeMenu is set
		// before full screen is requested.
		ConstantTable.reset();
		ArrayUtil.clear();
		if (StaticValues.current() != null)
		{
			StaticValues.select(StaticValues.current());
		}
		GameCanvas.activeMenu = this;
		setFullScreen(StringConstants.screen(), true);
	}
}
