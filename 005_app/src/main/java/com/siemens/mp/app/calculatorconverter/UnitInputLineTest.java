package com.siemens.mp.app.calculatorconverter;

import com.siemens.mp.app.j2meunit.framework.TestCase;

import j2meunit.framework.Test;
import j2meunit.framework.TestMethod;
import j2meunit.framework.TestSuite;

/**
 *	Klasse für einen Junit-Test der Klasse <code>InputLine</code>.
 */
public class UnitInputLineTest extends TestCase {
    
    
    
    /** Dieser Konstruktor dient dazu um einen Test mit einer Übergebenen TestMethode zu erstellen.
     *
     * @param testName Der übergebene Name für den neuen Test
     * @param testMethod Die übergebnene Testmethode
     */
    public UnitInputLineTest(String testName,
            TestMethod testMethod) {
        super(testName, testMethod);
    }
    
    /** Dieser Konstruktor dient nur dazu um eine Test zu erstellen, ohne einen Namen und eine
     * Testmethode mitzugeben. Der Konstruktor wird benötigt damit überhaupt ein Konstruktor existiert.
     *
     */
    public UnitInputLineTest() {
    }
    
    /**
     *	Diese Methode enthält die zu testenden Testfälle.
     *
     *  @return Ein Testobjekt.
     */
    public Test suite() {
        // The suite is named after the class, so the runner's output shows which test class each
        // result belongs to.
        TestSuite aSuite = new TestSuite(getClass().getName());
        
        // Tests zum Hinzufügen eine Zeichens zum Input
        aSuite.addTest(new UnitInputLineTest(
            "addCharTest01", new TestMethod() {
            public void run(j2meunit.framework.TestCase tc) {
                ((UnitInputLineTest) tc).addCharTest01();
            }
        }));
        aSuite.addTest(new UnitInputLineTest(
            "addCharTest02", new TestMethod() {
            public void run(j2meunit.framework.TestCase tc) {
                ((UnitInputLineTest) tc).addCharTest02();
            }
        }));
        aSuite.addTest(new UnitInputLineTest(
            "addCharTest03", new TestMethod() {
            public void run(j2meunit.framework.TestCase tc) {
                ((UnitInputLineTest) tc).addCharTest03();
            }
        }));
        // Tests zum löschen des Inhalts
        
        aSuite.addTest(new UnitInputLineTest(
            "clearTest01", new TestMethod() {
            public void run(j2meunit.framework.TestCase tc) {
                ((UnitInputLineTest) tc).clearTest01();
            }
        }));
        // Tests zum verwenden von deleteChar
        aSuite.addTest(new UnitInputLineTest(
            "deleteCharTest01", new TestMethod() {
            public void run(j2meunit.framework.TestCase tc) {
                ((UnitInputLineTest) tc).deleteCharTest01();
            }
        }));
        aSuite.addTest(new UnitInputLineTest(
            "deleteCharTest02", new TestMethod() {
            public void run(j2meunit.framework.TestCase tc) {
                ((UnitInputLineTest) tc).deleteCharTest02();
            }
        }));
        aSuite.addTest(new UnitInputLineTest(
            "deleteCharTest03", new TestMethod() {
            public void run(j2meunit.framework.TestCase tc) {
                ((UnitInputLineTest) tc).deleteCharTest03();
            }
        }));
        // Tests zum Setzen eines kompletten Inhalts
        aSuite.addTest(new UnitInputLineTest(
            "setNumberTest01", new TestMethod() {
            public void run(j2meunit.framework.TestCase tc) {
                ((UnitInputLineTest) tc).setNumberTest01();
            }
        }));
        aSuite.addTest(new UnitInputLineTest(
            "setNumberTest02", new TestMethod() {
            public void run(j2meunit.framework.TestCase tc) {
                ((UnitInputLineTest) tc).setNumberTest02();
            }
        }));

        aSuite.addTest(new UnitInputLineTest(
            "setTextTest", new TestMethod() {
            public void run(j2meunit.framework.TestCase tc) {
                ((UnitInputLineTest) tc).setTextTest();
            }
        }));

        // Test zum prüfen ob eine gültige Zahl enthalten ist
        aSuite.addTest(new UnitInputLineTest(
            "isValidNumberTest_01", new TestMethod() {
            public void run(j2meunit.framework.TestCase tc) {
                ((UnitInputLineTest) tc).isValidNumberTest01();
            }
        }));

        // Test zum Vorzeichen wechseln
        aSuite.addTest(new UnitInputLineTest(
            "changeSignTest01", new TestMethod() {
            public void run(j2meunit.framework.TestCase tc) {
                ((UnitInputLineTest) tc).changeSignTest01();
            }
        }));
        aSuite.addTest(new UnitInputLineTest(
            "changeSignTest02", new TestMethod() {
            public void run(j2meunit.framework.TestCase tc) {
                ((UnitInputLineTest) tc).changeSignTest02();
            }
        }));
        aSuite.addTest(new UnitInputLineTest(
            "changeSignTest03", new TestMethod() {
            public void run(j2meunit.framework.TestCase tc) {
                ((UnitInputLineTest) tc).changeSignTest03();
            }
        }));
        // Test zum umwandeln in einen double wert
        aSuite.addTest(new UnitInputLineTest(
            "toDouble", new TestMethod() {
            public void run(j2meunit.framework.TestCase tc) {
                ((UnitInputLineTest) tc).toDoubleTest();
            }
        }));  
        return aSuite;
    }
    /** Diese Methode testet ob das Zeichen '.' richtig hinzu gefügt werden kann.
     *
     */
    public final void addCharTest01() {
        InputLine inputLine = new InputLine();
        // A '.' on an empty line gets a leading zero: "." becomes "0.".
        inputLine.addChar('.');
        assertEquals("0.", inputLine.toString());
        // An 'e' straight after the point inserts a zero first: "0." becomes "0.0e".
        inputLine.addChar('e');
        assertEquals("0.0e", inputLine.toString());
        inputLine.addChar('e');
        assertEquals("0.0e", inputLine.toString());
        inputLine.addChar('7');
        assertEquals("0.0e7", inputLine.toString());
        // Once an exponent has been started, a further 'e' is ignored.
        inputLine.addChar('e');
        assertEquals("0.0e7", inputLine.toString());
        inputLine.addChar('8');
        assertEquals("0.0e78", inputLine.toString());
        // The exponent takes at most two digits, so "0.0e78" stays unchanged when '9' is added.
        inputLine.addChar('9');
        assertEquals("0.0e78", inputLine.toString());
    }
    /** Diese Methode dient dazu um zu testen ob es möglich ist mir der 
     * Methode addChar() eine Maximal große Zahl in das Feld zub bekommen.
     *
     */
    public final void addCharTest02() {
        InputLine inputLine2 = new InputLine();
        inputLine2.addChar('1');
        assertEquals("1", inputLine2.toString());
        inputLine2.addChar('.');
        assertEquals("1.", inputLine2.toString());
        // A second decimal point is ignored.
        inputLine2.addChar('.');
        assertEquals("1.", inputLine2.toString());
        inputLine2.addChar('0');
        assertEquals("1.0", inputLine2.toString());
        inputLine2.addChar('2');
        assertEquals("1.02", inputLine2.toString());
        inputLine2.addChar('3');
        assertEquals("1.023", inputLine2.toString());
        inputLine2.addChar('4');
        assertEquals("1.0234", inputLine2.toString());
        inputLine2.addChar('5');
        assertEquals("1.02345", inputLine2.toString());
        inputLine2.addChar('6');
        assertEquals("1.023456", inputLine2.toString());
        inputLine2.addChar('7');
        assertEquals("1.0234567", inputLine2.toString());
        inputLine2.addChar('8');
        assertEquals("1.02345678", inputLine2.toString());
        inputLine2.addChar('9');
        assertEquals("1.023456789", inputLine2.toString());
        // The mantissa "1.023456789" already holds ten digits, so the eleventh digit is dropped.
        // An 'e' and up to two exponent digits are still accepted, giving "1.023456789e99".
        inputLine2.addChar('9');
        assertEquals("1.023456789", inputLine2.toString());
        inputLine2.addChar('e');
        assertEquals("1.023456789e", inputLine2.toString());
        inputLine2.addChar('9');
        assertEquals("1.023456789e9", inputLine2.toString());
        inputLine2.addChar('9');
        assertEquals("1.023456789e99", inputLine2.toString());
        inputLine2.addChar('9');
        assertEquals("1.023456789e99", inputLine2.toString());
    }
    
    /** Diese Methode dient dazu um zu testen ob die Maximale Anzahl an Zeichen
     * in das  Feld gegeben werden kann, welches auf dem Display des Handy angezeigt wird.
     * Dazu dient nur die Methode addChar().
     */
    public final void addCharTest03() {
        InputLine inputLine3 = new InputLine();
        inputLine3.addChar('0');
        assertEquals("0", inputLine3.toString());
        // A lone leading '0' is replaced by the next digit, giving "2" rather than "02".
        inputLine3.addChar('2');
        assertEquals("2", inputLine3.toString());
        inputLine3.addChar('3');
        assertEquals("23", inputLine3.toString());
        inputLine3.addChar('4');
        assertEquals("234", inputLine3.toString());
        inputLine3.addChar('5');
        assertEquals("2345", inputLine3.toString());
        inputLine3.addChar('6');
        assertEquals("23456", inputLine3.toString());
        inputLine3.addChar('7');
        assertEquals("234567", inputLine3.toString());
        inputLine3.addChar('8');
        assertEquals("2345678", inputLine3.toString());
        inputLine3.addChar('9');
        assertEquals("23456789", inputLine3.toString());
        inputLine3.addChar('0');
        assertEquals("234567890", inputLine3.toString());
        inputLine3.addChar('1');
        assertEquals("2345678901", inputLine3.toString());
        // Ten digits ("2345678901") is the limit; every further digit is silently dropped.
        inputLine3.addChar('2');
        assertEquals("2345678901", inputLine3.toString());
        inputLine3.addChar('2');
        assertEquals("2345678901", inputLine3.toString());
    }
    
    /** Diese Methode testet ob die delete Methode einen Eintrag löschen kann.
     *
     */    
    public final void deleteCharTest01() {
        InputLine inputLine = new InputLine();
        inputLine.addChar('7');
        assertEquals("7", inputLine.toString());
        inputLine.deleteChar();
        // Deleting the only character leaves the line empty rather than "0".
        assertTrue(inputLine.isEmpty());
    }
    
    /** Diese Methode testet ob die deleteChar Methode einen leeren String enthält,
     *  falls deleteChar zu oft aufgerufen wird.
     */
    public final void deleteCharTest02() {
        InputLine inputLine = new InputLine();
        // deleteChar on an empty line must not throw, and the line stays empty.
        inputLine.deleteChar();
        assertTrue(inputLine.isEmpty());
    }
    
    /** Diese Methode testet ob die deleteChar Methode aufgerufen werden kann, wenn ein
     * minus Zeichen enthalten ist und ein Punkt eintrag.
     */
    public final void deleteCharTest03() {
        InputLine inputLine = new InputLine();
        inputLine.addChar('-');     
        inputLine.deleteChar();     // Löscht das Minus Zeichen
        inputLine.addChar('.');
        inputLine.deleteChar();
        assertTrue(inputLine.isEmpty());
    }
    
    /** diese Methode testet ob der Inhalt des Strings eintsprechend gesetzt werden kann.
     */
    public final void setNumberTest01() {
        InputLine inputLine = new InputLine();
        inputLine.setNumber(45.0);
        // A whole-number double is shown without a fraction: 45.0 becomes "45".
        assertEquals("45", inputLine.toString());
    }
    
    /** Diese Methode dient dazu um eine ungültige Zahl in die Klasse einzugeben.
     * Um zu testen ob diese bei einem Aufruf von toString geprüft wird.
     */
    public final void setNumberTest02() {
        InputLine inputLine = new InputLine();
        inputLine.setNumber(Double.NaN);
        // NaN produces an empty line, not the text "NaN".
        assertEquals("", inputLine.toString());
    }
    
    /** Diese Methode setzt einen String immer neu ein. (Es wird immer vor erst der alte wert gelöscht.)
     *
     */    
    public final void setTextTest() {
        InputLine inputLine = new InputLine();
        // setText replaces the whole content. An empty string clears the line, and "45" then
        // stands alone instead of being appended.
        inputLine.setText("");
        assertEquals("", inputLine.toString());
        inputLine.setText("45");
        assertEquals("45", inputLine.toString());
    }
    
    /** Ob eine gültige Zahl an Zeichenketten enthalten ist will diese Methode testen.
     *
     */
    public final void isValidNumberTest01() {
        InputLine inputLine = new InputLine();
        // zunächst soll ungültig sein, da kein Wert gesetzt ist.
        assertTrue(!inputLine.isValidNumber());
        inputLine.addChar('2'); 
        
        // nun soll gültig sein, da ein Wert korrekt gesetzt ist
        assertTrue(inputLine.isValidNumber());      
   
        // Dem Input Feld einen Wert mit offenem Exponenten setzen
        inputLine.clear();
        // A trailing 'e' without exponent digits still counts as valid, so input can continue
        // while the exponent is being typed.
        inputLine.setText("2e");
        
        // Input soll weiterhin gültig sein
        assertTrue(inputLine.isValidNumber());
    }
    
    /** Diese Methode testet das wechseln des Vorzeichens, wobei nur positive Zahlen enthalten sind und das Wechseln des Vorzeichens
     *  ein negatives Vorzeichen hervorrufen soll.
     */
    public final void changeSignTest01() {
        InputLine inputLine = new InputLine();
        inputLine.addChar('2');
        // With a non-zero value, changeSign(true) prefixes a minus: "2" becomes "-2".
        inputLine.changeSign(true);
        assertEquals("-2",inputLine.toString());
    }
    
    /** Dieser Test prüft, ob das Vorzeichen eines leeren Strings wechseln lässt, aber auch das nichts enthalten bleibt.
     */
    public final void changeSignTest02() {
        InputLine inputLine = new InputLine();
        // Changing the sign of an empty line leaves it empty; no lone "-" is produced.
        inputLine.changeSign(true);
        assertEquals("",inputLine.toString());
    }
    
    /** Diese Methode prüft ob sich das Vorzeichen eines Inputfeldes ungleich 0 
     * auch mit changeSign(false) wechseln lässt.
     */
    public final void changeSignTest03() {
        InputLine inputLine = new InputLine();
        inputLine.addChar('2');
        // For the input "2", changeSign(false) gives the same "-2" as changeSign(true).
        inputLine.changeSign(false);
        assertEquals("-2",inputLine.toString());
    }
    
    /** Diese Methode dient dazu um zu prüfen ob eine zuvor gesetzte zahl nun in einen
     * double Wert gesetzt wird.
     */
    public final void toDoubleTest() {
        InputLine inputLine = new InputLine();
        inputLine.addChar('2');
        inputLine.toDouble();
        // Both values are boxed, so the comparison goes through Double.equals and needs exactly
        // the same double value.
        assertEquals(new Double(2.0), new Double(inputLine.toDouble()));
    }
    
    /** Diese Methode testet ob ein Aufruf von 'clear' den Inhalt des Strings löschen kann.
     *
     */
    public final void clearTest01() {
        InputLine inputLine = new InputLine();
        inputLine.addChar('2');
        assertEquals("2", inputLine.toString());
        // clear removes everything; the line becomes "" and not "0".
        inputLine.clear();
        assertEquals("", inputLine.toString());
    }
}
