/*
 * Drives a unit conversion form made of a category chooser, an input number field, two unit
 * choosers and an output number field, all backed by the data object of a UnitConverterCore.
 * Choosing a category or unit, or editing either field, goes through itemStateChanged or the
 * select lists to recalc, which converts with convert and writes the formatted result into the
 * opposite field. updateControls rebuilds every item from the stored selection and last value.
 * mCalcDirection records which field was edited last, so a unit change recomputes from that side.
 * Per-item commands follow the category's base-change setting and are tracked in mCommandHash,
 * while deletions and base changes queue the data object for persistence.
 */
package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.Application;
import com.siemens.mp.app.MessageBox;
import com.siemens.mp.app.UIException;

import java.util.Hashtable;

import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Spacer;

/**
 * Acts as command listener for itself and the three select lists, item command listener for every
 * item, item state listener for the form, and LSK handler.
 */
public class UnitConverterUI extends Form implements CommandListener, ItemStateListener, ItemCommandListener, LSKHandler {

    /**
     * Ids given to message boxes; commandAction for Displayable switches on getBoxId to tell which
     * answer arrived. BID_NFO_NEW_BASE_SET has no case there, so its box needs no follow-up.
     */
    private static final int BID_NFO_NEW_BASE_SET = 1;
    private static final int BID_ASK_DELETE_ALL = 2;
    private static final int BID_ASK_DELETE = 3;
    private static final int BID_NFO_DELETE = 4;

    /**
     * Slots of mAllItems; MAX_ITEM is its length, so a new slot needs MAX_ITEM raised.
     */
    private static final int ITM_UNKNOWN = -1;
    private static final int ITM_CATEGORY = 0;
    private static final int ITM_NUMBER_INPUT = 1;
    private static final int ITM_FIRST_UNIT = 2;
    private static final int ITM_SECOND_UNIT = 3;
    private static final int ITM_NUMBER_OUTPUT = 4;
    private static final int MAX_ITEM = 5;

    /**
     * The third Command argument is the priority that orders menu entries. One command object is
     * attached to several items, so commandAction compares the command by identity and uses pItem
     * to tell which item fired it.
     */
    private static final Command CMD_CALCULATOR = new Command(Application.getLocalizedText(104), Command.OK, 8);
    private static final Command CMD_EDIT_RATE = new Command(Application.getLocalizedText(105), Command.OK, 4);
    private static final Command CMD_SIGN_CHANGE = new Command(Application.getLocalizedText(106), Command.OK, 1);

    private static final Command CMD_MEM_SAVE = new Command(Application.getLocalizedText(9), Command.OK, 2);
    private static final Command CMD_MEM_RECALL = new Command(Application.getLocalizedText(10), Command.OK, 3);
    /**
     * Has a short and a long label; LCDUI may show the long one where the menu has room.
     */
    private static final Command CMD_ADD_CURRENCY = new Command(Application.getLocalizedText(107), Application.getLocalizedText(108), Command.OK, 3);
    private static final Command CMD_SET_AS_BASE = new Command(Application.getLocalizedText(109), Command.OK, 5);
    private static final Command CMD_DELETE = new Command(Application.getLocalizedText(110), Command.OK, 6);
    private static final Command CMD_DELETE_ALL = new Command(Application.getLocalizedText(111), Command.OK, 7);

    private static final Command CMD_HELP = new Command(Application.getLocalizedText(1), Command.OK, 8);
    /**
     * Both BACK commands compete for the left soft key; updateLSKCommands keeps either the form's
     * exit or the focused field's clear in place.
     */
    private static final Command CMD_LSK_CLEAR = new Command(Application.getLocalizedText(5), Command.BACK, 1);
    private static final Command CMD_EXIT = new Command(Application.getLocalizedText(133), Command.OK, 10);
    private static final Command CMD_LSK_EXIT = new Command(Application.getLocalizedText(133), Command.BACK, 1);
    /**
     * Default command of the three ChoiceUI items; it opens the item's list screen. Unlike the
     * others, its label is not localized.
     */
    private static final Command CMD_CHANGE = new Command("Change", Command.OK, 0);
    /**
     * Set as the select command of the three implicit lists, so picking an entry reaches
     * commandAction for Displayable with this command.
     */
    private static final Command SELECT_COMMAND = new Command(Application.getLocalizedText(117), Command.OK, 0);


    private UnitConverterCore mCore;

    /**
     * A separate ChoiceGroup that is never appended to the form; the visible category chooser is
     * choiceCategories.
     */
    private ChoiceGroup mCategories;
    private ChoiceUI choiceCategories;
    /**
     * The constructor sets mFirstUnit and choiceFirstUnit, and likewise mSecondUnit and
     * choiceSecondUnit, to the same object, so either name can be compared against pItem.
     */
    private ChoiceUI mFirstUnit;
    private ChoiceUI choiceFirstUnit;
    private ChoiceUI mSecondUnit;
    private ChoiceUI choiceSecondUnit;

    private UnitConverterTextField mNumberInput;
    private UnitConverterTextField mNumberOutput;
    private Item[] mAllItems;

    private static UnitConverterUI instance;

    /**
     * Item that last received a command or state change; updateControls moves the focus back to it
     * after rebuilding.
     */
    private Item mLastActiveItem;
    /**
     * Unit index picked for deletion or base change, kept between the command and the message box
     * answer that uses it.
     */
    private int mCurrencyIndex;
    private Image mIcon;
    /**
     * True when the input field drives the output (first unit to second unit). False when the
     * output field was edited last and drives the input.
     */
    private boolean mCalcDirection;
    private List listCategories;
    private List listFirstUnit;
    private List listSecondUnit;
    /**
     * Maps each registered item to a Hashtable of the commands smartAddCommand has put on it. Only
     * the five items registered in the constructor may be passed to smartAddCommand or
     * smartRemoveCommand.
     */
    private Hashtable mCommandHash = new Hashtable();

    static int TOP_SPACE;
    static int ITEM_SPACING;

    static {

        // Class initialisation needs CalcConvApp's instance to exist already. Small displays get 6
        // pixel gaps and no top space; others get 8 pixel gaps and 16 pixels on top.
        if (CalcConvApp.getInstance().isSmallDisplay()) {
            ITEM_SPACING = 6;
            TOP_SPACE = 0;
        } else {
            ITEM_SPACING = 8;
            TOP_SPACE = 2 * ITEM_SPACING;
        }
    }

    public UnitConverterUI(UnitConverterCore pCore) {
        super(CalcConvApp.getInstance().getAppTitle());
        this.mCore = pCore;

        this.mIcon = Application.getBitmap(3);

        this.mCategories = new ChoiceGroup(null, ChoiceGroup.POPUP);

        // Each list is IMPLICIT with SELECT_COMMAND as its select command, so choosing an entry
        // fires commandAction.
        listCategories = new List("", Choice.IMPLICIT);
        listCategories.setCommandListener(this);

        listCategories.setSelectCommand(SELECT_COMMAND);

        listFirstUnit = new List("", Choice.IMPLICIT);

        listFirstUnit.setCommandListener(this);
        listFirstUnit.setSelectCommand(SELECT_COMMAND);

        listSecondUnit = new List("", Choice.IMPLICIT);

        listSecondUnit.setCommandListener(this);
        listSecondUnit.setSelectCommand(SELECT_COMMAND);

        choiceCategories = new ChoiceUI("", listCategories, true);
        choiceCategories.setItemCommandListener(this);

        this.mCategories.setLayout(Item.LAYOUT_NEWLINE_AFTER);

        this.mCategories.setItemCommandListener(this);

        this.mFirstUnit = choiceFirstUnit = new ChoiceUI("", listFirstUnit, false);
        choiceFirstUnit.setItemCommandListener(this);

        this.mFirstUnit.setLayout(Item.LAYOUT_NEWLINE_AFTER);

        this.mFirstUnit.setItemCommandListener(this);

        this.mSecondUnit = choiceSecondUnit = new ChoiceUI("", listSecondUnit, false);
        choiceSecondUnit.setItemCommandListener(this);

        this.mSecondUnit.setLayout(Item.LAYOUT_NEWLINE_AFTER);

        this.mSecondUnit.setItemCommandListener(this);

        this.mNumberInput = new UnitConverterTextField(this, "", 16, UnitConverterTextField.EXPONENTIAL, this);
        this.mNumberInput.setLayout(Item.LAYOUT_NEWLINE_AFTER);
        this.mNumberInput.setItemCommandListener(this);

        this.mNumberOutput = new UnitConverterTextField(this, "", 16, UnitConverterTextField.EXPONENTIAL, this);
        this.mNumberOutput.setLayout(Item.LAYOUT_NEWLINE_AFTER);
        this.mNumberOutput.setItemCommandListener(this);

        // Form order is: the optional top spacer, the category chooser, a spacer, the input field,
        // the first unit, the second unit and the output field.
        if (TOP_SPACE != 0) {
            this.append(new Spacer(TOP_SPACE, TOP_SPACE));
        }
        append(choiceCategories);
        this.append(new Spacer(ITEM_SPACING, ITEM_SPACING));
        append(this.mNumberInput);
        append(choiceFirstUnit);
        append(choiceSecondUnit);
        append(this.mNumberOutput);
        // Registers the items whose commands updateCommands manages. Commands added directly below
        // (memory, calculator, change) are not recorded, so smartRemoveCommand never removes them.
        this.mCommandHash.put(choiceCategories, new Hashtable());
        this.mCommandHash.put(mNumberInput, new Hashtable());
        this.mCommandHash.put(mNumberOutput, new Hashtable());
        this.mCommandHash.put(mFirstUnit, new Hashtable());
        this.mCommandHash.put(mSecondUnit, new Hashtable());


        this.mAllItems = new Item[MAX_ITEM];
        this.mAllItems[ITM_CATEGORY] = choiceCategories;
        this.mAllItems[ITM_FIRST_UNIT] = choiceFirstUnit;
        this.mAllItems[ITM_SECOND_UNIT] = choiceSecondUnit;
        this.mAllItems[ITM_NUMBER_INPUT] = this.mNumberInput;
        this.mAllItems[ITM_NUMBER_OUTPUT] = this.mNumberOutput;
        this.mLastActiveItem = null;

        this.mCalcDirection = true;

        this.mNumberInput.addCommand(CMD_MEM_SAVE);
        this.mNumberInput.addCommand(CMD_MEM_RECALL);
        this.mNumberOutput.addCommand(CMD_MEM_SAVE);
        this.mNumberOutput.addCommand(CMD_MEM_RECALL);


        this.mCategories.addCommand(CMD_CALCULATOR);
        choiceCategories.addCommand(CMD_CALCULATOR);
        choiceCategories.addCommand(CMD_CHANGE);
        // The default command lets the select key open the item's list directly.
        choiceCategories.setDefaultCommand(CMD_CHANGE);
        
        this.mFirstUnit.addCommand(CMD_CALCULATOR);
        choiceFirstUnit.addCommand(CMD_CALCULATOR);
        choiceFirstUnit.addCommand(CMD_CHANGE);
        choiceFirstUnit.setDefaultCommand(CMD_CHANGE);
        
        this.mSecondUnit.addCommand(CMD_CALCULATOR);
        choiceSecondUnit.addCommand(CMD_CALCULATOR);
        choiceSecondUnit.addCommand(CMD_CHANGE);
        choiceSecondUnit.setDefaultCommand(CMD_CHANGE);
        
        this.mNumberInput.addCommand(CMD_CALCULATOR);
        this.mNumberOutput.addCommand(CMD_CALCULATOR);

        // Form-level commands; updateLSKCommands later swaps CMD_LSK_EXIT with CMD_LSK_CLEAR.
        this.addCommand(CMD_LSK_EXIT);
        this.addCommand(CMD_HELP);
        this.addCommand(CMD_EXIT);
        System.out.println("choice.size:" + mCategories.size());



        this.setCommandListener(this);
        this.setItemStateListener(this);
        // The most recently constructed form wins; getInstance returns null until a constructor
        // has run.
        instance = this;
        return;
    }

    public static UnitConverterUI getInstance() {
        return instance;
    }

    /**
     * updateControls already recalculates from the input field, so resetting the direction
     * afterwards keeps a later unit change working from the input side as well.
     */
    public void show() {
        this.updateControls();
        this.mCalcDirection = true;
        return;
    }

    /**
     * Adds pCmd at most once per item and records it, so repeated updateCommands calls do not
     * stack commands. pItem must be registered in mCommandHash, or the lookup yields null.
     */
    private void smartAddCommand(Item pItem, Command pCmd) {
        Hashtable cmdHash = (Hashtable) this.mCommandHash.get(pItem);


        if (!cmdHash.containsKey(pCmd)) {
            pItem.addCommand(pCmd);
            cmdHash.put(pCmd, pCmd);
        }
        return;
    }

    /**
     * Removes only commands that smartAddCommand recorded; any others stay on the item.
     */
    private void smartRemoveCommand(Item pItem, Command pCmd) {
        Hashtable cmdHash = (Hashtable) this.mCommandHash.get(pItem);


        if (cmdHash.containsKey(pCmd)) {
            pItem.removeCommand(pCmd);
            cmdHash.remove(pCmd);
        }
        return;
    }

    /**
     * With pIsDirFromTo true, converts first unit to second and writes mNumberOutput; with false,
     * converts the reverse way into mNumberInput. The caller has already parsed pValue, and the
     * source field is not touched.
     */
    public void recalc(boolean pIsDirFromTo, double pValue) {
        UnitConverterData data = this.mCore.getDataObject();
        CalcConvApp app = CalcConvApp.getInstance();
        Category cat = data.getSelectedCategory();

        try {
            Unit from;
            Unit to;
            UnitConverterTextField destinationTextField;


            if (pIsDirFromTo) {
                from = cat.getFirstUnit();
                to = cat.getSecondUnit();
                destinationTextField = this.mNumberOutput;
            } else {
                from = cat.getSecondUnit();
                to = cat.getFirstUnit();
                destinationTextField = this.mNumberInput;
            }

            // A UIException from convert reaches the outer catch, which drops it, so the
            // destination field keeps its old text.
            double result = convert(pValue, from, to);


            try {
                // If formatting or setting fails, the field shows "-0.0". A UIException is also
                // shown as an alert; during a transition it is first handed to CalcConvApp with
                // the transition flag cleared.
                destinationTextField.setString(CalcConvApp.getFormattedValue(result));
            } catch (Exception tfe) {
                destinationTextField.setString("-0.0");

                if (tfe instanceof UIException) {
                    if (CalcConvApp.getInstance().inTransition()) {
                        CalcConvApp.getInstance().setTransition(false);
                        CalcConvApp.getInstance().setTooBigValueException((UIException) tfe);
                    }
                    app.showAlert((UIException) tfe, this);
                }

            }
        } catch (Exception e) {
        }
        return;
    }

    /**
     * Maps the value linearly through the factors and offsets of both units. Going from factor 1
     * offset 0 to factor 1.8 offset 32 gives factor 1.8 and offset 32, so 100 becomes 212. The
     * reverse gives factor 1/1.8 and offset -17.78, so 212 becomes 100. Any exception while
     * reading the units becomes UIException 130.
     */
    public static double convert(double oprnd, Unit pFrom, Unit pTo) throws UIException {
        try {
            double factor = pTo.getFactor() / pFrom.getFactor();
            double offset = pTo.getOffset() - factor * pFrom.getOffset();
            return oprnd * factor + offset;
        } catch (Exception e) {
            throw new UIException(130);
        }
    }

    /**
     * Rebuilds choice in list order with the entry at index selected. For list A,B,C,D and index
     * 2: C is appended, then A is inserted at 0 and B at 1, then D is appended, giving A,B,C,D
     * with C at 2. Once the category chooser has entries, it only moves its selection.
     */
    protected void updateGroup(BaseChoice choice, NameList list, int index) {

        System.out.println("update 1");
        if ((choice == choiceCategories) && choice.size() > 0) {
            System.out.println("update 2");
            choice.setSelectedIndex(index, true);
            return;
        }
        System.out.println("update 3");
        choice.deleteAll();
        System.out.println("index::::" + index);
        if (index >= 0) {
            System.out.println("listCategories.getNameListEntry(index)" + list.getNameListEntry(index));
            choice.append(list.getNameListEntry(index), null);
        }

        int i;

        for (i = 0; i < index; ++i) {
            System.out.println("listCategories.getNameListEntry(i)" + list.getNameListEntry(i));
            choice.insert(i, list.getNameListEntry(i), null);
        }

        for (i = index + 1; i < list.getNameListSize(); ++i) {
            System.out.println("listCategories.getNameListEntry(i):" + list.getNameListEntry(i));
            choice.append(list.getNameListEntry(i), null);
        }

        choice.setSelectedIndex(index, true);
        return;
    }

    /**
     * Does the same rebuild as updateGroup for a ChoiceUI, without console output; updateControls
     * uses this one. A negative index skips the first append and the first loop, so every entry is
     * appended in order.
     */
    protected void updateTable(ChoiceUI choice, NameList list, int index) {

        if ((choice == choiceCategories) && choice.size() > 0) {
            choice.setSelectedIndex(index, true);
            return;
        }

        choice.deleteAll();
        if (index >= 0) {
            choice.append(list.getNameListEntry(index), null);
        }

        int i;

        for (i = 0; i < index; ++i) {
            choice.insert(i, list.getNameListEntry(i), null);
        }

        for (i = index + 1; i < list.getNameListSize(); ++i) {
            choice.append(list.getNameListEntry(i), null);
        }

        choice.setSelectedIndex(index, true);
        return;
    }

    /**
     * Any exception is swallowed, leaving the form as far as the refresh got.
     */
    public void updateControls() {
        try {
            UnitConverterData data = this.mCore.getDataObject();
            int activeCategory = data.getSelectedCategoryIndex();
            Category cat = data.getCategory(activeCategory);
            try {
                // Waits on the persistence manager's read of data before the category contents are
                // used; a failed wait is ignored.
                CalcConvApp.getInstance().getPersistenceManager().waitForReadComplete(data, -1);
            } catch (Exception e) {
            }
            // An empty category is not shown. The app instead enters the state for a new base
            // currency and the form is left unchanged.
            if (cat.size() == 0) {
                CalcConvApp.getInstance().enterState(CalcConvApp.STATE_NEW_BASE_CURRENCY);
                return;
            }
            this.choiceCategories.location = 0;
            this.updateTable(choiceCategories, data, activeCategory);
            this.updateTable(choiceFirstUnit, cat, cat.getFirstIndex());
            this.updateTable(choiceSecondUnit, cat, cat.getSecondIndex());
            // The stored last value is in first-unit terms, so it goes into the input field and is
            // converted forward.
            this.mNumberInput.setString(CalcConvApp.getFormattedValue(cat.getLastValue()));

            this.recalc(true, cat.getLastValue());
            this.updateCommands();

            // Display.setCurrentItem also makes this form current again, for example after a list
            // screen was shown.
            if (this.mLastActiveItem != null) {
                CalcConvApp.getInstance().getDisplay().setCurrentItem(this.mLastActiveItem);
            }
        } catch (Exception exc) {
        }
        return;
    }

    /**
     * Commands follow the selected category. With base change allowed, each unit chooser gets
     * edit, set-as-base and delete only while its unit is not the base unit, plus add and
     * delete-all. Otherwise all of these are removed. Sign change stays on both fields in either
     * case.
     */
    public void updateCommands() {
        UnitConverterData data = this.mCore.getDataObject();
        int activeCategory = data.getSelectedCategoryIndex();
        Category cat = data.getCategory(activeCategory);

        if (cat.getChangeBaseAllowed()) {
            Unit from = cat.getFirstUnit();
            Unit to = cat.getSecondUnit();

            if (!from.isBaseUnit()) {
                smartAddCommand(mFirstUnit, CMD_EDIT_RATE);
                smartAddCommand(mFirstUnit, CMD_SET_AS_BASE);
                smartAddCommand(mFirstUnit, CMD_DELETE);
            } else {
                smartRemoveCommand(mFirstUnit, CMD_EDIT_RATE);
                smartRemoveCommand(mFirstUnit, CMD_SET_AS_BASE);
                smartRemoveCommand(mFirstUnit, CMD_DELETE);
            }

            if (!to.isBaseUnit()) {
                smartAddCommand(mSecondUnit, CMD_EDIT_RATE);
                smartAddCommand(mSecondUnit, CMD_SET_AS_BASE);
                smartAddCommand(mSecondUnit, CMD_DELETE);
            } else {
                smartRemoveCommand(mSecondUnit, CMD_EDIT_RATE);
                smartRemoveCommand(mSecondUnit, CMD_SET_AS_BASE);
                smartRemoveCommand(mSecondUnit, CMD_DELETE);
            }

            smartAddCommand(mFirstUnit, CMD_ADD_CURRENCY);
            smartAddCommand(mSecondUnit, CMD_ADD_CURRENCY);
            smartAddCommand(mNumberInput, CMD_SIGN_CHANGE);
            smartAddCommand(mNumberOutput, CMD_SIGN_CHANGE);
            smartAddCommand(mFirstUnit, CMD_DELETE_ALL);
            smartAddCommand(mSecondUnit, CMD_DELETE_ALL);
            smartAddCommand(choiceCategories, CMD_ADD_CURRENCY);

        } else {
            smartAddCommand(mNumberInput, CMD_SIGN_CHANGE);
            smartAddCommand(mNumberOutput, CMD_SIGN_CHANGE);
            smartRemoveCommand(mNumberInput, CMD_ADD_CURRENCY);
            smartRemoveCommand(mNumberOutput, CMD_ADD_CURRENCY);
            smartRemoveCommand(choiceCategories, CMD_ADD_CURRENCY);
            smartRemoveCommand(mFirstUnit, CMD_EDIT_RATE);
            smartRemoveCommand(mFirstUnit, CMD_SET_AS_BASE);
            smartRemoveCommand(mFirstUnit, CMD_ADD_CURRENCY);
            smartRemoveCommand(mFirstUnit, CMD_DELETE);
            smartRemoveCommand(mFirstUnit, CMD_DELETE_ALL);
            smartRemoveCommand(mSecondUnit, CMD_EDIT_RATE);
            smartRemoveCommand(mSecondUnit, CMD_SET_AS_BASE);
            smartRemoveCommand(mSecondUnit, CMD_ADD_CURRENCY);
            smartRemoveCommand(mSecondUnit, CMD_DELETE);
            smartRemoveCommand(mSecondUnit, CMD_DELETE_ALL);
        }

        return;
    }

    public void commandAction(Command pCommand, Displayable pDisplayable) {
        System.out.println("UnitConverterUI.commandAction() - display" + pCommand.getCommandType());
        CalcConvApp app = CalcConvApp.getInstance();
        UnitConverterData data = this.mCore.getDataObject();

        if (pDisplayable instanceof MessageBox) {
            MessageBox box = (MessageBox) pDisplayable;


            switch (box.getBoxId()) {
                case BID_ASK_DELETE_ALL:
                    // Result 1 is the confirming answer; any other result leaves the data as is.
                    if (box.getResult() == 1) {
                        Category cat = data.getSelectedCategory();



                        cat.deleteAll();
                        app.getPersistenceManager().addToWriteQueue(data);
                        this.mLastActiveItem = choiceCategories;
                        this.updateControls();
                    }
                    break;
                case BID_ASK_DELETE:
                    if (box.getResult() == 1) {
                        Category cat = data.getSelectedCategory();

                        // Uses the index saved when CMD_DELETE asked for confirmation.
                        cat.deleteUnit(this.mCurrencyIndex);
                        app.getPersistenceManager().addToWriteQueue(data);
                        this.updateControls();
                    }
                    break;
                case BID_NFO_DELETE:
                    if (box.getResult() == 0) {
                        Application.openHelpResource(115);
                    }
                    break;
            }
        } else if (pCommand == SELECT_COMMAND) {
            Category cat = data.getSelectedCategory();
            if (pDisplayable == listCategories) {
                data.setSelectedCategoryIndex(listCategories.getSelectedIndex());
                updateControls();
            } else if (pDisplayable == listFirstUnit) {
                cat.setFirstUnit(listFirstUnit.getSelectedIndex());
                updateControls();
            } else if (pDisplayable == listSecondUnit) {
                cat.setSecondUnit(listSecondUnit.getSelectedIndex());
                updateControls();
            }
        } else if (pCommand == CMD_HELP) {
            Application.openHelpResource(131);
        } else if ((pCommand == CMD_EXIT) || (pCommand == CMD_LSK_EXIT)) {
            app.back();

            return;
        }
        return;
    }

    /**
     * pItem is remembered so that updateControls can restore focus after any refresh this command
     * causes.
     */
    public void commandAction(Command pCommand, Item pItem) {
        System.out.println("UnitConverterUI.commandAction() - item");
        UnitConverterData data = this.mCore.getDataObject();
        CalcConvApp app = CalcConvApp.getInstance();
        Category cat = data.getSelectedCategory();
        mLastActiveItem = pItem;
        

        if (pCommand == CMD_EDIT_RATE) {
            ChoiceUI choiceGroup = (ChoiceUI) pItem;
            Unit unit = cat.getUnit(choiceGroup.getSelectedIndex());

            // The selected unit is passed with third argument 0. CMD_ADD_CURRENCY passes null with
            // 0, 1 or 2 instead.
            app.setDisplayable(new AddOrEditCurrency(this.mCore, unit, 0));
        } else if (pCommand == CMD_SIGN_CHANGE) {
            UnitConverterTextField textField = (UnitConverterTextField) pItem;

            // An empty field, or one holding no number yet ("-.", "5.e"), is left as is. Otherwise
            // the value is negated and converted into the other field.
            if (textField.getString().length() != 0) {
                try {
                    double value = -Double.parseDouble(textField.getString());
                    textField.setString(CalcConvApp.getFormattedValue(value));
                    // The last value is always read from the input field. After recalc it holds
                    // the first-unit value, whichever field was negated.
                    this.recalc(pItem == this.mNumberInput, value);
                    cat.setLastValue(Double.parseDouble(this.mNumberInput.getString()));
                } catch (UIException uie) {
                    textField.setString("-0.0");
                } catch (NumberFormatException nfe) {
                }
            }
        } else if (pCommand == CMD_MEM_SAVE) {
            UnitConverterTextField textField = (UnitConverterTextField) pItem;
            // An empty field stores 0.0 in memory; one holding no number yet ("-.", "5.e") leaves
            // the memory as is.
            if ("".equals(textField.getString())) {
                app.getShared().setMemoryValue(0.0);
            } else {
                try {
                    app.getShared().setMemoryValue(Double.parseDouble(textField.getString()));
                } catch (NumberFormatException nfe) {
                }
            }
        } else if (pCommand == CMD_MEM_RECALL) {
            UnitConverterTextField textField = (UnitConverterTextField) pItem;
            double value = app.getShared().getMemoryValue();

            // A NaN memory value is recalled as 0.
            if (Double.isNaN(value)) {
                value = 0.0;
            }

            try {
                textField.setString(CalcConvApp.getFormattedValue(value));
                this.recalc(pItem == this.mNumberInput, value);
                cat.setLastValue(Double.parseDouble(this.mNumberInput.getString()));
            } catch (UIException exc) {
                textField.setString("-0.0");
            }
        } else if (pCommand == CMD_ADD_CURRENCY) {
            // Stays 0 for the category chooser or any other item; it is 1 for the first unit and 2
            // for the second.
            int UnitIndex = 0;


            if (pItem == mFirstUnit) {
                UnitIndex = 1;
            }

            if (pItem == mSecondUnit) {
                UnitIndex = 2;
            }

            app.setDisplayable(new AddOrEditCurrency(this.mCore, null, UnitIndex));
        } else if (pCommand == CMD_SET_AS_BASE) {
            ChoiceUI choiceGroup = (ChoiceUI) pItem;
            Unit unit = cat.getUnit(choiceGroup.getSelectedIndex());

            // Nothing happens for the base unit, or when the category forbids a base change.
            if (!unit.isBaseUnit() && cat.getChangeBaseAllowed()) {
                this.mCurrencyIndex = choiceGroup.getSelectedIndex();
                cat = data.getSelectedCategory();
                try {
                    // If changeBaseUnit throws, nothing is queued or refreshed; only the alert is
                    // shown.
                    cat.changeBaseUnit(this.mCurrencyIndex);
                    app.getPersistenceManager().addToWriteQueue(this.mCore.getDataObject());
                    this.updateControls();
                    app.showMessageBox(BID_NFO_NEW_BASE_SET, -1, 123, AlertType.INFO, -1, 117, this, this);
                } catch (UIException uie) {
                    app.showAlert(uie, this);
                }
            }
        } else if (pCommand == CMD_DELETE) {
            ChoiceUI choiceGroup = (ChoiceUI) pItem;
            Unit unit = cat.getUnit(choiceGroup.getSelectedIndex());

            // The base unit cannot be deleted. An info box is shown instead, and its answer 0
            // opens help 115 in commandAction for Displayable.
            if (!unit.isBaseUnit()) {
                // Saves the index for the BID_ASK_DELETE answer handled in commandAction for
                // Displayable.
                this.mCurrencyIndex = choiceGroup.getSelectedIndex();
                app.showMessageBoxPlainYesNo(BID_ASK_DELETE, null, Application.getLocalizedText(110) + " " + unit.getDisplayName(), this, this);
            } else {
                app.showMessageBox(BID_NFO_DELETE, -1, 124, AlertType.INFO, 1, 117, this, this);
            }
        } else if (pCommand == CMD_DELETE_ALL) {
            // Only asks for confirmation; the deletion itself runs when the answer arrives.
            app.showMessageBoxYesNo(BID_ASK_DELETE_ALL, -1, 132, this, this);
        } else if (pCommand == CMD_CALCULATOR) {
            // Only a number field holding a number passes its value on to the calculator. Other
            // items, and a field that is empty or holds no number yet ("-.", "5.e"), switch with no
            // value.
            if ((pItem == mNumberInput) || (pItem == mNumberOutput)) {
                String number = ((UnitConverterTextField) pItem).getString();
                if (!"".equals(number)) {
                    try {
                        app.setTransferValue(Double.parseDouble(number));
                    } catch (NumberFormatException nfe) {
                    }
                }
            }
            app.enterState(CalcConvApp.STATE_CALC);
        } else if (pCommand == CMD_LSK_CLEAR) {
            // Only number fields get CMD_LSK_CLEAR, through updateLSKCommands.
            UnitConverterTextField t = (UnitConverterTextField) pItem;
            t.clearLastDigit();
            t.modifyState();
            
        } else if (pCommand == CMD_CHANGE) {
            System.out.println("change");
            // Shows the tempList screen of whichever chooser was activated.
            if (pItem == choiceCategories) {
                app.getDisplay().setCurrent(choiceCategories.tempList);
            } else if (pItem == choiceFirstUnit) {
                app.getDisplay().setCurrent(choiceFirstUnit.tempList);
            } else if (pItem == choiceSecondUnit) {
                app.getDisplay().setCurrent(choiceSecondUnit.tempList);
            }            
        }
        return;
    }

    /**
     * Every branch can throw, for example when parsing an empty field. The catch then skips the
     * rest of the branch; after a unit change it empties the other field and still refreshes the
     * commands for the new unit.
     */
    public void itemStateChanged(Item pItem) {
        System.out.println("UnitConverterUI.itemStateChanged()");
        UnitConverterData data = this.mCore.getDataObject();
        mLastActiveItem=pItem;
        try {
            if (pItem == choiceCategories) {
                data.setSelectedCategoryIndex(choiceCategories.getSelectedIndex());
                this.updateControls();
            } else if (pItem == choiceFirstUnit) {
                Category cat = data.getSelectedCategory();
                cat.setFirstUnit(choiceFirstUnit.getSelectedIndex());
                // The field edited last drives the recalculation, so its value is kept and the
                // other field changes.
                if (this.mCalcDirection) {                    
                    this.recalc(true, Double.parseDouble(this.mNumberInput.getString()));
                } else {
                    this.recalc(false, Double.parseDouble(this.mNumberOutput.getString()));
                }                
                if (cat.getChangeBaseAllowed()) {
                    this.updateCommands();
                }
            } else if (pItem == choiceSecondUnit) {
                 Category cat = data.getSelectedCategory();
                cat.setSecondUnit(choiceSecondUnit.getSelectedIndex());
                if (this.mCalcDirection) {                    
                    this.recalc(true, Double.parseDouble(this.mNumberInput.getString()));
                } else {
                    this.recalc(false, Double.parseDouble(this.mNumberOutput.getString()));
                }                
                if (cat.getChangeBaseAllowed()) {
                   this.updateCommands(); 
                }
                
            } else if (pItem == this.mNumberInput) {
                Category cat = data.getSelectedCategory();
                // Editing the input sets the forward direction and stores the value as the
                // category's last value.
                double value = Double.parseDouble(this.mNumberInput.getString());


                this.mCalcDirection = true;
                if (!Double.isNaN(value)) {
                    this.recalc(mCalcDirection, value);
                    cat.setLastValue(value);
                }
            } else if (pItem == this.mNumberOutput) {
                Category cat = data.getSelectedCategory();
                double value = Double.parseDouble(this.mNumberOutput.getString());

                this.mCalcDirection = false;
                if (!Double.isNaN(value)) {
                    this.recalc(mCalcDirection, value);
                    // The last value stays in first-unit terms, so it is read back from the input
                    // field that recalc just wrote.
                    cat.setLastValue(Double.parseDouble(this.mNumberInput.getString()));
                }
            }
        } catch (Exception e) {
            if ((pItem == choiceFirstUnit) || (pItem == choiceSecondUnit)) {
                (this.mCalcDirection ? this.mNumberOutput : this.mNumberInput).setString("");
                this.updateCommands();
            }
        }
        return;
    }

    /**
     * With true, lets the left soft key erase a digit in textfield; with false, hands the key back
     * to exit. The clear command sits on the field and the exit command on the form.
     */
    public void updateLSKCommands(UnitConverterTextField textfield, boolean addClearCommand) {
        if (addClearCommand) {
            this.removeCommand(CMD_LSK_EXIT);
            textfield.addCommand(CMD_LSK_CLEAR);
        } else {
            textfield.removeCommand(CMD_LSK_CLEAR);
            this.addCommand(CMD_LSK_EXIT);
        }
    }
}
