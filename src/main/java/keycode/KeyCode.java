/*
 * Wraps a long key code in an immutable value with value equality, and at class initialization
 * fills named long constants from Globals.keyCode, calling it with many other integers at the same
 * time. The named constants are raw longs, not KeyCode objects, so they are compared with isSame,
 * or wrapped with the constructor before equals is used. The class is final, so equality never has
 * to deal with subclasses.
 */
package keycode;

import common.Globals;

public final class KeyCode {
    /**
     * Unlike every other constant here, UNKNOWN is an int and is not obtained from
     * Globals.keyCode.
     */
    public static final int UNKNOWN;
    public static final long BACK;
    public static final long DPAD_UP;
    public static final long DPAD_DOWN;
    public static final long DPAD_LEFT;
    public static final long DPAD_RIGHT;
    public static final long DPAD_CENTER;
    public static final long TAB;
    public static final long ENTER;
    public static final long ESCAPE;
    public static final long NUMPAD_ENTER;
    /**
     * Set once in the constructor and never changed, so a KeyCode can safely serve as a map key.
     */
    public final long code;

    static {
        // UNKNOWN is assigned the literal zero directly, so its value does not depend on what
        // Globals.keyCode returns.
        UNKNOWN = 0;
        // All of these calls run exactly once, in the order written, the first time the class is
        // initialized. An exception thrown by any of them surfaces as ExceptionInInitializerError,
        // and later uses of the class then fail with NoClassDefFoundError.
        Globals.keyCode(0);
        Globals.keyCode(1);
        Globals.keyCode(2);
        Globals.keyCode(3);
        // Each named constant stores the long that Globals.keyCode returns for its argument, not
        // the argument itself. Java requires every static final field to be assigned exactly once
        // in this block, so adding a duplicate assignment or removing one will not compile.
        BACK = Globals.keyCode(4);
        Globals.keyCode(259);
        Globals.keyCode(260);
        Globals.keyCode(261);
        Globals.keyCode(262);
        Globals.keyCode(263);
        Globals.keyCode(280);
        Globals.keyCode(281);
        Globals.keyCode(282);
        Globals.keyCode(283);
        Globals.keyCode(5);
        Globals.keyCode(6);
        // The four direction constants and DPAD_CENTER come from the consecutive arguments 19
        // through 23.
        DPAD_UP = Globals.keyCode(19);
        DPAD_DOWN = Globals.keyCode(20);
        DPAD_LEFT = Globals.keyCode(21);
        DPAD_RIGHT = Globals.keyCode(22);
        DPAD_CENTER = Globals.keyCode(23);
        Globals.keyCode(268);
        Globals.keyCode(269);
        Globals.keyCode(270);
        Globals.keyCode(271);
        Globals.keyCode(24);
        Globals.keyCode(25);
        Globals.keyCode(26);
        Globals.keyCode(27);
        Globals.keyCode(28);
        Globals.keyCode(7);
        Globals.keyCode(8);
        Globals.keyCode(9);
        Globals.keyCode(10);
        Globals.keyCode(11);
        Globals.keyCode(12);
        Globals.keyCode(13);
        Globals.keyCode(14);
        Globals.keyCode(15);
        Globals.keyCode(16);
        Globals.keyCode(81);
        Globals.keyCode(69);
        Globals.keyCode(17);
        Globals.keyCode(70);
        Globals.keyCode(18);
        Globals.keyCode(29);
        Globals.keyCode(30);
        Globals.keyCode(31);
        Globals.keyCode(32);
        Globals.keyCode(33);
        Globals.keyCode(34);
        Globals.keyCode(35);
        Globals.keyCode(36);
        Globals.keyCode(37);
        Globals.keyCode(38);
        Globals.keyCode(39);
        Globals.keyCode(40);
        Globals.keyCode(41);
        Globals.keyCode(42);
        Globals.keyCode(43);
        Globals.keyCode(44);
        Globals.keyCode(45);
        Globals.keyCode(46);
        Globals.keyCode(47);
        Globals.keyCode(48);
        Globals.keyCode(49);
        Globals.keyCode(50);
        Globals.keyCode(51);
        Globals.keyCode(52);
        Globals.keyCode(53);
        Globals.keyCode(54);
        Globals.keyCode(55);
        Globals.keyCode(56);
        Globals.keyCode(57);
        Globals.keyCode(58);
        Globals.keyCode(59);
        Globals.keyCode(60);
        // TAB is taken from the call with argument 61.
        TAB = Globals.keyCode(61);
        Globals.keyCode(62);
        Globals.keyCode(63);
        Globals.keyCode(64);
        Globals.keyCode(65);
        // ENTER is taken from the call with argument 66.
        ENTER = Globals.keyCode(66);
        Globals.keyCode(67);
        Globals.keyCode(112);
        // ESCAPE uses argument 111, even though the call with 112 comes just before it; only the
        // argument decides which value is stored.
        ESCAPE = Globals.keyCode(111);
        Globals.keyCode(113);
        Globals.keyCode(114);
        Globals.keyCode(115);
        Globals.keyCode(116);
        Globals.keyCode(117);
        Globals.keyCode(118);
        Globals.keyCode(119);
        Globals.keyCode(120);
        Globals.keyCode(121);
        Globals.keyCode(122);
        Globals.keyCode(123);
        Globals.keyCode(124);
        Globals.keyCode(277);
        Globals.keyCode(278);
        Globals.keyCode(279);
        Globals.keyCode(68);
        Globals.keyCode(71);
        Globals.keyCode(72);
        Globals.keyCode(76);
        Globals.keyCode(73);
        Globals.keyCode(74);
        Globals.keyCode(75);
        Globals.keyCode(77);
        Globals.keyCode(78);
        Globals.keyCode(79);
        Globals.keyCode(80);
        Globals.keyCode(82);
        Globals.keyCode(83);
        Globals.keyCode(84);
        Globals.keyCode(92);
        Globals.keyCode(93);
        Globals.keyCode(94);
        Globals.keyCode(95);
        Globals.keyCode(96);
        Globals.keyCode(97);
        Globals.keyCode(98);
        Globals.keyCode(99);
        Globals.keyCode(100);
        Globals.keyCode(101);
        Globals.keyCode(102);
        Globals.keyCode(103);
        Globals.keyCode(104);
        Globals.keyCode(105);
        Globals.keyCode(106);
        Globals.keyCode(107);
        Globals.keyCode(108);
        Globals.keyCode(109);
        Globals.keyCode(110);
        Globals.keyCode(188);
        Globals.keyCode(189);
        Globals.keyCode(190);
        Globals.keyCode(191);
        Globals.keyCode(192);
        Globals.keyCode(193);
        Globals.keyCode(194);
        Globals.keyCode(195);
        Globals.keyCode(196);
        Globals.keyCode(197);
        Globals.keyCode(198);
        Globals.keyCode(199);
        Globals.keyCode(200);
        Globals.keyCode(201);
        Globals.keyCode(202);
        Globals.keyCode(203);
        Globals.keyCode(125);
        Globals.keyCode(131);
        Globals.keyCode(132);
        Globals.keyCode(133);
        Globals.keyCode(134);
        Globals.keyCode(135);
        Globals.keyCode(136);
        Globals.keyCode(137);
        Globals.keyCode(138);
        Globals.keyCode(139);
        Globals.keyCode(140);
        Globals.keyCode(141);
        Globals.keyCode(142);
        Globals.keyCode(143);
        Globals.keyCode(144);
        Globals.keyCode(145);
        Globals.keyCode(146);
        Globals.keyCode(147);
        Globals.keyCode(148);
        Globals.keyCode(149);
        Globals.keyCode(150);
        Globals.keyCode(151);
        Globals.keyCode(152);
        Globals.keyCode(153);
        Globals.keyCode(154);
        Globals.keyCode(155);
        Globals.keyCode(156);
        Globals.keyCode(157);
        Globals.keyCode(158);
        Globals.keyCode(159);
        // NUMPAD_ENTER uses argument 160, which sits in the middle of a run of consecutive
        // arguments.
        NUMPAD_ENTER = Globals.keyCode(160);
        Globals.keyCode(161);
        Globals.keyCode(162);
        Globals.keyCode(163);
        Globals.keyCode(126);
        Globals.keyCode(127);
        Globals.keyCode(85);
        Globals.keyCode(86);
        Globals.keyCode(130);
        Globals.keyCode(87);
        Globals.keyCode(88);
        Globals.keyCode(89);
        Globals.keyCode(90);
        Globals.keyCode(128);
        Globals.keyCode(222);
        Globals.keyCode(129);
        Globals.keyCode(226);
        Globals.keyCode(272);
        Globals.keyCode(273);
        Globals.keyCode(274);
        Globals.keyCode(275);
        Globals.keyCode(91);
        Globals.keyCode(164);
        Globals.keyCode(165);
        Globals.keyCode(166);
        Globals.keyCode(167);
        Globals.keyCode(168);
        Globals.keyCode(169);
        Globals.keyCode(170);
        Globals.keyCode(171);
        Globals.keyCode(172);
        Globals.keyCode(173);
        Globals.keyCode(174);
        Globals.keyCode(175);
        Globals.keyCode(176);
        Globals.keyCode(177);
        Globals.keyCode(178);
        Globals.keyCode(179);
        Globals.keyCode(180);
        Globals.keyCode(181);
        Globals.keyCode(182);
        Globals.keyCode(183);
        Globals.keyCode(184);
        Globals.keyCode(185);
        Globals.keyCode(186);
        Globals.keyCode(187);
        Globals.keyCode(204);
        Globals.keyCode(205);
        Globals.keyCode(206);
        Globals.keyCode(207);
        Globals.keyCode(208);
        Globals.keyCode(209);
        Globals.keyCode(210);
        Globals.keyCode(211);
        Globals.keyCode(212);
        Globals.keyCode(213);
        Globals.keyCode(214);
        Globals.keyCode(215);
        Globals.keyCode(216);
        Globals.keyCode(217);
        Globals.keyCode(218);
        Globals.keyCode(219);
        Globals.keyCode(220);
        Globals.keyCode(221);
        Globals.keyCode(223);
        Globals.keyCode(224);
        Globals.keyCode(276);
        Globals.keyCode(225);
        Globals.keyCode(229);
        Globals.keyCode(230);
        Globals.keyCode(231);
        Globals.keyCode(232);
        Globals.keyCode(233);
        Globals.keyCode(234);
        Globals.keyCode(235);
        Globals.keyCode(236);
        Globals.keyCode(237);
        Globals.keyCode(238);
        Globals.keyCode(239);
        Globals.keyCode(240);
        Globals.keyCode(241);
        Globals.keyCode(242);
        Globals.keyCode(243);
        Globals.keyCode(244);
        Globals.keyCode(245);
        Globals.keyCode(246);
        Globals.keyCode(247);
        Globals.keyCode(248);
        Globals.keyCode(249);
        Globals.keyCode(250);
        Globals.keyCode(251);
        Globals.keyCode(252);
        Globals.keyCode(253);
        Globals.keyCode(254);
        Globals.keyCode(255);
        Globals.keyCode(256);
        Globals.keyCode(257);
        Globals.keyCode(258);
        Globals.keyCode(264);
        Globals.keyCode(265);
        Globals.keyCode(266);
        Globals.keyCode(267);
        Globals.keyCode(284);
        Globals.keyCode(285);
        Globals.keyCode(286);
        Globals.keyCode(287);
        Globals.keyCode(288);
    }

    /**
     * Compares two raw codes, such as the named constants, directly, with the same result as
     * equals on two KeyCode objects holding them; isSame(ENTER, ENTER) is true.
     */
    public static final boolean isSame(long first, long second) {
        return first == second;
    }

    /**
     * Accepts any long with no range check, so new KeyCode(5) and new KeyCode(5) are two separate
     * objects that are still equal.
     */
    public KeyCode(long code) {
        this.code = code;
    }

    @Override
    public final boolean equals(Object obj) {
        // The instanceof check also handles null, so equals(null) returns false. Two instances are
        // equal exactly when their codes match, whatever the identity.
        return (obj instanceof KeyCode) && ((KeyCode) obj).code == code;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode computes (int)(code ^ (code >>> 32)), which keeps hashCode consistent with
        // equals. For example, both 1 and 1L << 32 hash to 1, but equals still tells them apart.
        return Long.hashCode(code);
    }

    @Override
    public final String toString() {
        // For example, new KeyCode(5).toString() returns "Key code: 5".
        return "Key code: " + code;
    }
}
