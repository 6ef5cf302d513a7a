/*
 * Gathers int view identifiers as public constants in one class so other code can refer to them
 * through a single name. The first 402 fields are literal numbers under a lettered naming scheme,
 * and every later field copies the value of the R.id entry with the same name. The class holds no
 * state besides these constants and has no methods, so reading a field involves no call order.
 */
package com.solvelix.rise;

public final class ViewIds {
  /**
   * The literal block names run from lower-case a to z, then upper-case A to Z. Each letter has a
   * bare form and suffixes 0 to 6, except upper-case M to Z, which stop at 5, for 402 values in
   * all. Read column by column (all bare names in letter order, then all 0 suffixes, and so on
   * through 6), the values strictly increase from 2131296352 here to 2131299542 at viewIdL6, so no
   * two literals are equal.
   */
  public static final int viewIdLowerA = 2131296352;

  /**
   * This value, 2131296775, opens the suffix 0 column just above viewIdZ, 2131296765, which closes
   * the bare column. A new literal must not repeat any existing one, and keeping the column order
   * turns that check into a comparison with the two neighbours.
   */
  public static final int viewIdLowerA0 = 2131296775;

  /**
   * The suffix 1 column starts at 2131297149, above viewIdZ0 at 2131297128. The same hand-off
   * holds for columns 2 to 5, each starting just above the previous column's viewIdZ entry.
   */
  public static final int viewIdLowerA1 = 2131297149;

  public static final int viewIdLowerA2 = 2131297640;

  public static final int viewIdLowerA3 = 2131298127;

  public static final int viewIdLowerA4 = 2131298482;

  public static final int viewIdLowerA5 = 2131298932;

  /**
   * The suffix 6 column starts here at 2131299231, just above viewIdZ5 at 2131299210, the top of
   * the suffix 5 column.
   */
  public static final int viewIdLowerA6 = 2131299231;

  public static final int viewIdLowerB = 2131296385;

  public static final int viewIdLowerB0 = 2131296785;

  public static final int viewIdLowerB1 = 2131297151;

  public static final int viewIdLowerB2 = 2131297641;

  public static final int viewIdLowerB3 = 2131298131;

  public static final int viewIdLowerB4 = 2131298512;

  public static final int viewIdLowerB5 = 2131298934;

  public static final int viewIdLowerB6 = 2131299232;

  public static final int viewIdLowerC = 2131296410;

  public static final int viewIdLowerC0 = 2131296790;

  public static final int viewIdLowerC1 = 2131297172;

  public static final int viewIdLowerC2 = 2131297645;

  public static final int viewIdLowerC3 = 2131298132;

  public static final int viewIdLowerC4 = 2131298521;

  public static final int viewIdLowerC5 = 2131298938;

  public static final int viewIdLowerC6 = 2131299244;

  public static final int viewIdLowerD = 2131296411;

  public static final int viewIdLowerD0 = 2131296812;

  public static final int viewIdLowerD1 = 2131297247;

  public static final int viewIdLowerD2 = 2131297665;

  public static final int viewIdLowerD3 = 2131298139;

  public static final int viewIdLowerD4 = 2131298524;

  public static final int viewIdLowerD5 = 2131298942;

  public static final int viewIdLowerD6 = 2131299266;

  public static final int viewIdLowerE = 2131296412;

  public static final int viewIdLowerE0 = 2131296833;

  public static final int viewIdLowerE1 = 2131297266;

  public static final int viewIdLowerE2 = 2131297666;

  public static final int viewIdLowerE3 = 2131298140;

  public static final int viewIdLowerE4 = 2131298526;

  public static final int viewIdLowerE5 = 2131298954;

  public static final int viewIdLowerE6 = 2131299268;

  public static final int viewIdLowerF = 2131296413;

  public static final int viewIdLowerF0 = 2131296834;

  public static final int viewIdLowerF1 = 2131297268;

  public static final int viewIdLowerF2 = 2131297667;

  public static final int viewIdLowerF3 = 2131298141;

  public static final int viewIdLowerF4 = 2131298571;

  public static final int viewIdLowerF5 = 2131298964;

  public static final int viewIdLowerF6 = 2131299269;

  public static final int viewIdLowerG = 2131296414;

  public static final int viewIdLowerG0 = 2131296850;

  public static final int viewIdLowerG1 = 2131297277;

  public static final int viewIdLowerG2 = 2131297669;

  public static final int viewIdLowerG3 = 2131298142;

  public static final int viewIdLowerG4 = 2131298579;

  public static final int viewIdLowerG5 = 2131298971;

  public static final int viewIdLowerG6 = 2131299270;

  public static final int viewIdLowerH = 2131296415;

  public static final int viewIdLowerH0 = 2131296859;

  public static final int viewIdLowerH1 = 2131297284;

  public static final int viewIdLowerH2 = 2131297678;

  public static final int viewIdLowerH3 = 2131298155;

  public static final int viewIdLowerH4 = 2131298585;

  public static final int viewIdLowerH5 = 2131298972;

  public static final int viewIdLowerH6 = 2131299271;

  public static final int viewIdLowerI = 2131296416;

  public static final int viewIdLowerI0 = 2131296860;

  public static final int viewIdLowerI1 = 2131297308;

  public static final int viewIdLowerI2 = 2131297679;

  public static final int viewIdLowerI3 = 2131298158;

  public static final int viewIdLowerI4 = 2131298590;

  public static final int viewIdLowerI5 = 2131298976;

  public static final int viewIdLowerI6 = 2131299273;

  public static final int viewIdLowerJ = 2131296417;

  public static final int viewIdLowerJ0 = 2131296861;

  public static final int viewIdLowerJ1 = 2131297312;

  public static final int viewIdLowerJ2 = 2131297682;

  public static final int viewIdLowerJ3 = 2131298159;

  public static final int viewIdLowerJ4 = 2131298609;

  public static final int viewIdLowerJ5 = 2131298978;

  public static final int viewIdLowerJ6 = 2131299283;

  public static final int viewIdLowerK = 2131296418;

  public static final int viewIdLowerK0 = 2131296862;

  public static final int viewIdLowerK1 = 2131297313;

  public static final int viewIdLowerK2 = 2131297683;

  public static final int viewIdLowerK3 = 2131298174;

  public static final int viewIdLowerK4 = 2131298616;

  public static final int viewIdLowerK5 = 2131298979;

  public static final int viewIdLowerK6 = 2131299285;

  public static final int viewIdLowerL = 2131296419;

  public static final int viewIdLowerL0 = 2131296863;

  public static final int viewIdLowerL1 = 2131297315;

  public static final int viewIdLowerL2 = 2131297689;

  public static final int viewIdLowerL3 = 2131298223;

  public static final int viewIdLowerL4 = 2131298619;

  public static final int viewIdLowerL5 = 2131298990;

  public static final int viewIdLowerL6 = 2131299286;

  public static final int viewIdLowerM = 2131296422;

  public static final int viewIdLowerM0 = 2131296865;

  public static final int viewIdLowerM1 = 2131297316;

  public static final int viewIdLowerM2 = 2131297697;

  public static final int viewIdLowerM3 = 2131298224;

  public static final int viewIdLowerM4 = 2131298626;

  public static final int viewIdLowerM5 = 2131298991;

  public static final int viewIdLowerM6 = 2131299287;

  public static final int viewIdLowerN = 2131296430;

  public static final int viewIdLowerN0 = 2131296866;

  public static final int viewIdLowerN1 = 2131297317;

  public static final int viewIdLowerN2 = 2131297698;

  public static final int viewIdLowerN3 = 2131298226;

  public static final int viewIdLowerN4 = 2131298651;

  public static final int viewIdLowerN5 = 2131298994;

  public static final int viewIdLowerN6 = 2131299291;

  public static final int viewIdLowerO = 2131296437;

  public static final int viewIdLowerO0 = 2131296867;

  public static final int viewIdLowerO1 = 2131297319;

  public static final int viewIdLowerO2 = 2131297701;

  public static final int viewIdLowerO3 = 2131298227;

  public static final int viewIdLowerO4 = 2131298710;

  public static final int viewIdLowerO5 = 2131298995;

  public static final int viewIdLowerO6 = 2131299292;

  public static final int viewIdLowerP = 2131296439;

  public static final int viewIdLowerP0 = 2131296868;

  public static final int viewIdLowerP1 = 2131297320;

  public static final int viewIdLowerP2 = 2131297702;

  public static final int viewIdLowerP3 = 2131298228;

  public static final int viewIdLowerP4 = 2131298716;

  public static final int viewIdLowerP5 = 2131298996;

  public static final int viewIdLowerP6 = 2131299293;

  public static final int viewIdLowerQ = 2131296442;

  public static final int viewIdLowerQ0 = 2131296871;

  public static final int viewIdLowerQ1 = 2131297324;

  public static final int viewIdLowerQ2 = 2131297703;

  public static final int viewIdLowerQ3 = 2131298231;

  public static final int viewIdLowerQ4 = 2131298726;

  public static final int viewIdLowerQ5 = 2131298999;

  public static final int viewIdLowerQ6 = 2131299294;

  public static final int viewIdLowerR = 2131296452;

  public static final int viewIdLowerR0 = 2131296882;

  public static final int viewIdLowerR1 = 2131297329;

  public static final int viewIdLowerR2 = 2131297716;

  public static final int viewIdLowerR3 = 2131298251;

  public static final int viewIdLowerR4 = 2131298727;

  public static final int viewIdLowerR5 = 2131299006;

  public static final int viewIdLowerR6 = 2131299310;

  public static final int viewIdLowerS = 2131296460;

  public static final int viewIdLowerS0 = 2131296883;

  public static final int viewIdLowerS1 = 2131297330;

  public static final int viewIdLowerS2 = 2131297739;

  public static final int viewIdLowerS3 = 2131298252;

  public static final int viewIdLowerS4 = 2131298731;

  public static final int viewIdLowerS5 = 2131299007;

  public static final int viewIdLowerS6 = 2131299313;

  public static final int viewIdLowerT = 2131296462;

  public static final int viewIdLowerT0 = 2131296884;

  public static final int viewIdLowerT1 = 2131297333;

  public static final int viewIdLowerT2 = 2131297747;

  public static final int viewIdLowerT3 = 2131298253;

  public static final int viewIdLowerT4 = 2131298758;

  public static final int viewIdLowerT5 = 2131299008;

  public static final int viewIdLowerT6 = 2131299325;

  public static final int viewIdLowerU = 2131296484;

  public static final int viewIdLowerU0 = 2131296885;

  public static final int viewIdLowerU1 = 2131297334;

  public static final int viewIdLowerU2 = 2131297856;

  public static final int viewIdLowerU3 = 2131298254;

  public static final int viewIdLowerU4 = 2131298768;

  public static final int viewIdLowerU5 = 2131299009;

  public static final int viewIdLowerU6 = 2131299333;

  public static final int viewIdLowerV = 2131296508;

  public static final int viewIdLowerV0 = 2131296908;

  public static final int viewIdLowerV1 = 2131297335;

  public static final int viewIdLowerV2 = 2131297857;

  public static final int viewIdLowerV3 = 2131298255;

  public static final int viewIdLowerV4 = 2131298769;

  public static final int viewIdLowerV5 = 2131299073;

  public static final int viewIdLowerV6 = 2131299337;

  public static final int viewIdLowerW = 2131296519;

  public static final int viewIdLowerW0 = 2131296909;

  public static final int viewIdLowerW1 = 2131297337;

  public static final int viewIdLowerW2 = 2131297876;

  public static final int viewIdLowerW3 = 2131298256;

  public static final int viewIdLowerW4 = 2131298775;

  public static final int viewIdLowerW5 = 2131299076;

  public static final int viewIdLowerW6 = 2131299344;

  public static final int viewIdLowerX = 2131296524;

  public static final int viewIdLowerX0 = 2131296920;

  public static final int viewIdLowerX1 = 2131297338;

  public static final int viewIdLowerX2 = 2131297880;

  public static final int viewIdLowerX3 = 2131298260;

  public static final int viewIdLowerX4 = 2131298790;

  public static final int viewIdLowerX5 = 2131299077;

  public static final int viewIdLowerX6 = 2131299353;

  public static final int viewIdLowerY = 2131296554;

  public static final int viewIdLowerY0 = 2131296929;

  public static final int viewIdLowerY1 = 2131297341;

  public static final int viewIdLowerY2 = 2131297901;

  public static final int viewIdLowerY3 = 2131298263;

  public static final int viewIdLowerY4 = 2131298843;

  public static final int viewIdLowerY5 = 2131299078;

  public static final int viewIdLowerY6 = 2131299392;

  /**
   * Last lower-case group. In every column the upper-case group that follows continues the ascent,
   * for example viewIdLowerZ0 at 2131296930 followed by viewIdA0 at 2131296932.
   */
  public static final int viewIdLowerZ = 2131296563;

  public static final int viewIdLowerZ0 = 2131296930;

  public static final int viewIdLowerZ1 = 2131297342;

  public static final int viewIdLowerZ2 = 2131297952;

  public static final int viewIdLowerZ3 = 2131298302;

  public static final int viewIdLowerZ4 = 2131298848;

  public static final int viewIdLowerZ5 = 2131299083;

  public static final int viewIdLowerZ6 = 2131299395;

  /**
   * The lower-case set carries the Lower infix, so no upper-case name collides with it: viewIdA at
   * 2131296582 and viewIdLowerA at 2131296352 are separate constants.
   */
  public static final int viewIdA = 2131296582;

  public static final int viewIdA0 = 2131296932;

  public static final int viewIdA1 = 2131297344;

  public static final int viewIdA2 = 2131297953;

  public static final int viewIdA3 = 2131298305;

  public static final int viewIdA4 = 2131298854;

  public static final int viewIdA5 = 2131299088;

  /**
   * viewIdA6, 2131299397, sits just above viewIdLowerZ6 at 2131299395, continuing the suffix 6
   * column into upper-case letters.
   */
  public static final int viewIdA6 = 2131299397;

  public static final int viewIdB = 2131296596;

  public static final int viewIdB0 = 2131296937;

  public static final int viewIdB1 = 2131297345;

  public static final int viewIdB2 = 2131297954;

  public static final int viewIdB3 = 2131298306;

  public static final int viewIdB4 = 2131298861;

  public static final int viewIdB5 = 2131299093;

  public static final int viewIdB6 = 2131299432;

  public static final int viewIdC = 2131296597;

  public static final int viewIdC0 = 2131296948;

  public static final int viewIdC1 = 2131297346;

  public static final int viewIdC2 = 2131297960;

  public static final int viewIdC3 = 2131298307;

  public static final int viewIdC4 = 2131298863;

  public static final int viewIdC5 = 2131299095;

  public static final int viewIdC6 = 2131299446;

  public static final int viewIdD = 2131296602;

  public static final int viewIdD0 = 2131296958;

  public static final int viewIdD1 = 2131297362;

  public static final int viewIdD2 = 2131298058;

  public static final int viewIdD3 = 2131298308;

  public static final int viewIdD4 = 2131298867;

  public static final int viewIdD5 = 2131299096;

  public static final int viewIdD6 = 2131299452;

  public static final int viewIdE = 2131296603;

  public static final int viewIdE0 = 2131296959;

  public static final int viewIdE1 = 2131297367;

  public static final int viewIdE2 = 2131298065;

  public static final int viewIdE3 = 2131298310;

  public static final int viewIdE4 = 2131298868;

  public static final int viewIdE5 = 2131299099;

  public static final int viewIdE6 = 2131299457;

  public static final int viewIdF = 2131296604;

  public static final int viewIdF0 = 2131296962;

  public static final int viewIdF1 = 2131297368;

  public static final int viewIdF2 = 2131298066;

  public static final int viewIdF3 = 2131298329;

  public static final int viewIdF4 = 2131298876;

  public static final int viewIdF5 = 2131299106;

  public static final int viewIdF6 = 2131299462;

  public static final int viewIdG = 2131296605;

  public static final int viewIdG0 = 2131296964;

  public static final int viewIdG1 = 2131297369;

  public static final int viewIdG2 = 2131298067;

  public static final int viewIdG3 = 2131298359;

  public static final int viewIdG4 = 2131298879;

  public static final int viewIdG5 = 2131299112;

  public static final int viewIdG6 = 2131299477;

  public static final int viewIdH = 2131296611;

  public static final int viewIdH0 = 2131296968;

  public static final int viewIdH1 = 2131297382;

  public static final int viewIdH2 = 2131298068;

  public static final int viewIdH3 = 2131298399;

  public static final int viewIdH4 = 2131298881;

  public static final int viewIdH5 = 2131299113;

  public static final int viewIdH6 = 2131299511;

  public static final int viewIdI = 2131296612;

  public static final int viewIdI0 = 2131296974;

  public static final int viewIdI1 = 2131297387;

  public static final int viewIdI2 = 2131298071;

  public static final int viewIdI3 = 2131298400;

  public static final int viewIdI4 = 2131298883;

  public static final int viewIdI5 = 2131299115;

  public static final int viewIdI6 = 2131299512;

  public static final int viewIdJ = 2131296617;

  public static final int viewIdJ0 = 2131296978;

  public static final int viewIdJ1 = 2131297398;

  public static final int viewIdJ2 = 2131298072;

  public static final int viewIdJ3 = 2131298411;

  public static final int viewIdJ4 = 2131298884;

  public static final int viewIdJ5 = 2131299116;

  public static final int viewIdJ6 = 2131299513;

  public static final int viewIdK = 2131296639;

  public static final int viewIdK0 = 2131297004;

  public static final int viewIdK1 = 2131297402;

  public static final int viewIdK2 = 2131298100;

  public static final int viewIdK3 = 2131298420;

  public static final int viewIdK4 = 2131298885;

  public static final int viewIdK5 = 2131299117;

  public static final int viewIdK6 = 2131299514;

  public static final int viewIdL = 2131296679;

  public static final int viewIdL0 = 2131297029;

  public static final int viewIdL1 = 2131297438;

  public static final int viewIdL2 = 2131298101;

  public static final int viewIdL3 = 2131298421;

  public static final int viewIdL4 = 2131298889;

  public static final int viewIdL5 = 2131299141;

  /**
   * viewIdL6, 2131299542, is the largest literal in the class and the last entry of the suffix 6
   * column.
   */
  public static final int viewIdL6 = 2131299542;

  /**
   * From M onward each letter has only the bare form and suffixes 0 to 5; no constant runs from
   * viewIdM6 through viewIdZ6.
   */
  public static final int viewIdM = 2131296683;

  public static final int viewIdM0 = 2131297033;

  public static final int viewIdM1 = 2131297466;

  public static final int viewIdM2 = 2131298105;

  public static final int viewIdM3 = 2131298427;

  public static final int viewIdM4 = 2131298893;

  public static final int viewIdM5 = 2131299142;

  public static final int viewIdN = 2131296684;

  public static final int viewIdN0 = 2131297042;

  public static final int viewIdN1 = 2131297467;

  public static final int viewIdN2 = 2131298106;

  public static final int viewIdN3 = 2131298428;

  public static final int viewIdN4 = 2131298897;

  public static final int viewIdN5 = 2131299148;

  public static final int viewIdO = 2131296685;

  public static final int viewIdO0 = 2131297044;

  public static final int viewIdO1 = 2131297482;

  public static final int viewIdO2 = 2131298107;

  public static final int viewIdO3 = 2131298433;

  public static final int viewIdO4 = 2131298904;

  public static final int viewIdO5 = 2131299157;

  public static final int viewIdP = 2131296686;

  public static final int viewIdP0 = 2131297065;

  public static final int viewIdP1 = 2131297483;

  public static final int viewIdP2 = 2131298108;

  public static final int viewIdP3 = 2131298436;

  public static final int viewIdP4 = 2131298905;

  public static final int viewIdP5 = 2131299160;

  public static final int viewIdQ = 2131296687;

  public static final int viewIdQ0 = 2131297077;

  public static final int viewIdQ1 = 2131297484;

  public static final int viewIdQ2 = 2131298109;

  public static final int viewIdQ3 = 2131298445;

  public static final int viewIdQ4 = 2131298906;

  public static final int viewIdQ5 = 2131299161;

  public static final int viewIdR = 2131296688;

  public static final int viewIdR0 = 2131297080;

  public static final int viewIdR1 = 2131297487;

  public static final int viewIdR2 = 2131298110;

  public static final int viewIdR3 = 2131298446;

  public static final int viewIdR4 = 2131298907;

  public static final int viewIdR5 = 2131299162;

  public static final int viewIdS = 2131296689;

  public static final int viewIdS0 = 2131297083;

  public static final int viewIdS1 = 2131297488;

  public static final int viewIdS2 = 2131298111;

  public static final int viewIdS3 = 2131298447;

  public static final int viewIdS4 = 2131298908;

  public static final int viewIdS5 = 2131299166;

  public static final int viewIdT = 2131296690;

  public static final int viewIdT0 = 2131297088;

  public static final int viewIdT1 = 2131297583;

  public static final int viewIdT2 = 2131298112;

  public static final int viewIdT3 = 2131298448;

  public static final int viewIdT4 = 2131298909;

  public static final int viewIdT5 = 2131299167;

  public static final int viewIdU = 2131296691;

  public static final int viewIdU0 = 2131297097;

  public static final int viewIdU1 = 2131297590;

  public static final int viewIdU2 = 2131298113;

  public static final int viewIdU3 = 2131298450;

  public static final int viewIdU4 = 2131298915;

  public static final int viewIdU5 = 2131299168;

  public static final int viewIdV = 2131296724;

  public static final int viewIdV0 = 2131297098;

  public static final int viewIdV1 = 2131297591;

  public static final int viewIdV2 = 2131298114;

  public static final int viewIdV3 = 2131298452;

  public static final int viewIdV4 = 2131298918;

  public static final int viewIdV5 = 2131299169;

  public static final int viewIdW = 2131296747;

  public static final int viewIdW0 = 2131297104;

  public static final int viewIdW1 = 2131297600;

  public static final int viewIdW2 = 2131298115;

  public static final int viewIdW3 = 2131298454;

  public static final int viewIdW4 = 2131298919;

  public static final int viewIdW5 = 2131299170;

  public static final int viewIdX = 2131296754;

  public static final int viewIdX0 = 2131297119;

  public static final int viewIdX1 = 2131297604;

  public static final int viewIdX2 = 2131298116;

  public static final int viewIdX3 = 2131298455;

  public static final int viewIdX4 = 2131298928;

  public static final int viewIdX5 = 2131299173;

  public static final int viewIdY = 2131296755;

  public static final int viewIdY0 = 2131297123;

  public static final int viewIdY1 = 2131297617;

  public static final int viewIdY2 = 2131298121;

  public static final int viewIdY3 = 2131298460;

  public static final int viewIdY4 = 2131298930;

  public static final int viewIdY5 = 2131299178;

  public static final int viewIdZ = 2131296765;

  public static final int viewIdZ0 = 2131297128;

  public static final int viewIdZ1 = 2131297639;

  public static final int viewIdZ2 = 2131298126;

  public static final int viewIdZ3 = 2131298468;

  public static final int viewIdZ4 = 2131298931;

  /**
   * viewIdZ5, 2131299210, ends the suffix 5 column and the literal block.
   */
  public static final int viewIdZ5 = 2131299210;

  /**
   * From here on, each field is assigned R.id under its own name, so ViewIds.x holds the same int
   * as R.id.x. Names are sorted by character code, which puts underscores after capitals; for
   * example, btn_survey_dealer follows btnViewSales. Placing new entries in that order keeps
   * duplicates easy to spot.
   */
  public static final int achievementColumn = R.id.achievementColumn;

  public static final int address_input = R.id.address_input;

  public static final int amountText = R.id.amountText;

  public static final int annualTargetHeaderRow = R.id.annualTargetHeaderRow;

  public static final int annualTargetTitle = R.id.annualTargetTitle;

  public static final int annualTargetValuesRow = R.id.annualTargetValuesRow;

  public static final int applyButton = R.id.applyButton;

  public static final int approvalStatus = R.id.approvalStatus;

  public static final int approvedColumn = R.id.approvedColumn;

  public static final int approvedRow = R.id.approvedRow;

  public static final int asmNameColumn = R.id.asmNameColumn;

  public static final int asmNameRow = R.id.asmNameRow;

  public static final int asmSpinner = R.id.asmSpinner;

  public static final int btnAddProduct = R.id.btnAddProduct;

  public static final int btnApplyOd = R.id.btnApplyOd;

  public static final int btnCaptureSchemeImage = R.id.btnCaptureSchemeImage;

  public static final int btnEnterPurchase = R.id.btnEnterPurchase;

  public static final int btnEnterSales = R.id.btnEnterSales;

  public static final int btnSchemeReport = R.id.btnSchemeReport;

  public static final int btnSubmit = R.id.btnSubmit;

  public static final int btnTargetVsAchiv = R.id.btnTargetVsAchiv;

  public static final int btnViewEditOd = R.id.btnViewEditOd;

  public static final int btnViewPurchase = R.id.btnViewPurchase;

  public static final int btnViewReports = R.id.btnViewReports;

  public static final int btnViewSales = R.id.btnViewSales;

  public static final int btn_survey_dealer = R.id.btn_survey_dealer;

  public static final int btn_survey_dsd = R.id.btn_survey_dsd;

  public static final int btn_surveyed_dealer = R.id.btn_surveyed_dealer;

  public static final int btn_surveyed_dsd = R.id.btn_surveyed_dsd;

  public static final int cardItem = R.id.cardItem;

  public static final int cardOdItem = R.id.cardOdItem;

  public static final int cardParent = R.id.cardParent;

  public static final int cardPurchaseItem = R.id.cardPurchaseItem;

  public static final int categoryText = R.id.categoryText;

  public static final int cellText = R.id.cellText;

  public static final int check_layout = R.id.check_layout;

  public static final int city_input = R.id.city_input;

  public static final int closeLayout = R.id.closeLayout;

  public static final int columnFour = R.id.columnFour;

  public static final int columnOne = R.id.columnOne;

  public static final int columnText = R.id.columnText;

  public static final int columnThree = R.id.columnThree;

  public static final int columnTitle = R.id.columnTitle;

  public static final int columnTwo = R.id.columnTwo;

  public static final int companyContributionText = R.id.companyContributionText;

  public static final int confirmationImage = R.id.confirmationImage;

  public static final int confirmationImageButton = R.id.confirmationImageButton;

  public static final int contentLayout = R.id.contentLayout;

  public static final int createdOnInput = R.id.createdOnInput;

  public static final int createdOnLayout = R.id.createdOnLayout;

  public static final int createdOnText = R.id.createdOnText;

  public static final int creditNoteText = R.id.creditNoteText;

  public static final int customerLayout = R.id.customerLayout;

  public static final int customerMobile = R.id.customerMobile;

  public static final int customerMobileText = R.id.customerMobileText;

  public static final int customerName = R.id.customerName;

  public static final int customerNameText = R.id.customerNameText;

  public static final int dealerAddressText = R.id.dealerAddressText;

  public static final int dealerCodeText = R.id.dealerCodeText;

  public static final int dealerDistributorInput = R.id.dealerDistributorInput;

  public static final int dealerNameText = R.id.dealerNameText;

  public static final int dealerPurchaseInput = R.id.dealerPurchaseInput;

  public static final int dealerSalesInput = R.id.dealerSalesInput;

  public static final int dealerText = R.id.dealerText;

  public static final int deleteButton = R.id.deleteButton;

  public static final int deleteIcon = R.id.deleteIcon;

  public static final int departmentColumn = R.id.departmentColumn;

  public static final int description_input = R.id.description_input;

  public static final int details_layout = R.id.details_layout;

  public static final int discount_layout = R.id.discount_layout;

  public static final int distContributionText = R.id.distContributionText;

  public static final int distributorInput = R.id.distributorInput;

  public static final int distributorName = R.id.distributorName;

  public static final int distributorText = R.id.distributorText;

  public static final int edit_input_price = R.id.edit_input_price;

  public static final int empCodeColumn = R.id.empCodeColumn;

  public static final int empCodeRow = R.id.empCodeRow;

  public static final int empNameColumn = R.id.empNameColumn;

  public static final int employeeCodeColumn = R.id.employeeCodeColumn;

  public static final int employeeNameColumn = R.id.employeeNameColumn;

  public static final int employeeNameText = R.id.employeeNameText;

  public static final int employeeText = R.id.employeeText;

  public static final int emptyLayout = R.id.emptyLayout;

  public static final int emptyMessageText = R.id.emptyMessageText;

  public static final int enterPurchase = R.id.enterPurchase;

  public static final int errorLayout = R.id.errorLayout;

  public static final int errorText = R.id.errorText;

  public static final int etCreatedOn = R.id.etCreatedOn;

  public static final int etCustomerMobile = R.id.etCustomerMobile;

  public static final int etCustomerName = R.id.etCustomerName;

  public static final int etDistributorId = R.id.etDistributorId;

  public static final int etInvoiceDate = R.id.etInvoiceDate;

  public static final int etInvoiceNumber = R.id.etInvoiceNumber;

  public static final int etProduct = R.id.etProduct;

  public static final int etProductName = R.id.etProductName;

  public static final int etQty = R.id.etQty;

  public static final int etQuantity = R.id.etQuantity;

  public static final int etSellingPrice = R.id.etSellingPrice;

  public static final int etSerial = R.id.etSerial;

  public static final int et_purchase_date = R.id.et_purchase_date;

  public static final int extra_input = R.id.extra_input;

  public static final int failedCloseButton = R.id.failedCloseButton;

  public static final int failedRetryButton = R.id.failedRetryButton;

  public static final int financialYearText = R.id.financialYearText;

  public static final int headerLayout = R.id.headerLayout;

  public static final int headerRow = R.id.headerRow;

  public static final int headerTitle = R.id.headerTitle;

  public static final int heightInput = R.id.heightInput;

  public static final int hsn_input = R.id.hsn_input;

  public static final int input_pro_code = R.id.input_pro_code;

  public static final int installationCallInput = R.id.installationCallInput;

  public static final int invoiceAmountInput = R.id.invoiceAmountInput;

  public static final int invoiceDate = R.id.invoiceDate;

  public static final int invoiceDateInput = R.id.invoiceDateInput;

  public static final int invoiceDateText = R.id.invoiceDateText;

  public static final int invoiceImage = R.id.invoiceImage;

  public static final int invoiceImageLayout = R.id.invoiceImageLayout;

  public static final int invoiceImageView = R.id.invoiceImageView;

  public static final int invoiceNumber = R.id.invoiceNumber;

  public static final int invoiceNumberInput = R.id.invoiceNumberInput;

  public static final int invoiceNumberText = R.id.invoiceNumberText;

  public static final int ispNameInput = R.id.ispNameInput;

  public static final int itemRoQtyText = R.id.itemRoQtyText;

  public static final int itemUvQtyText = R.id.itemUvQtyText;

  public static final int ivDelete = R.id.ivDelete;

  public static final int ivSchemeImage = R.id.ivSchemeImage;

  public static final int landmark_input = R.id.landmark_input;

  public static final int layoutAllocated = R.id.layoutAllocated;

  public static final int layoutApproved = R.id.layoutApproved;

  public static final int layoutContent = R.id.layoutContent;

  public static final int layoutEmpCode = R.id.layoutEmpCode;

  public static final int layoutLost = R.id.layoutLost;

  public static final int layoutMessage = R.id.layoutMessage;

  public static final int layoutMetCustomer = R.id.layoutMetCustomer;

  public static final int layoutName = R.id.layoutName;

  public static final int layoutOptions = R.id.layoutOptions;

  public static final int layoutPending = R.id.layoutPending;

  public static final int layoutProdCategory = R.id.layoutProdCategory;

  public static final int layoutRejected = R.id.layoutRejected;

  public static final int layoutSuccess = R.id.layoutSuccess;

  public static final int layoutTarget = R.id.layoutTarget;

  public static final int layoutTotal = R.id.layoutTotal;

  public static final int layoutUserId = R.id.layoutUserId;

  public static final int layoutWaiting = R.id.layoutWaiting;

  public static final int linked_distributor_spinner = R.id.linked_distributor_spinner;

  public static final int listLayout = R.id.listLayout;

  public static final int listsLayout = R.id.listsLayout;

  public static final int llExtraSection = R.id.llExtraSection;

  public static final int llSerialExtra = R.id.llSerialExtra;

  public static final int messageLayout = R.id.messageLayout;

  public static final int messageText = R.id.messageText;

  public static final int monthCell = R.id.monthCell;

  public static final int monthLayout = R.id.monthLayout;

  public static final int monthSpinner = R.id.monthSpinner;

  public static final int monthWisePurchaseTitle = R.id.monthWisePurchaseTitle;

  public static final int monthYear = R.id.monthYear;

  public static final int monthYearLayout = R.id.monthYearLayout;

  public static final int monthYearText = R.id.monthYearText;

  public static final int monthlyHeaderRow = R.id.monthlyHeaderRow;

  public static final int monthlyLayout = R.id.monthlyLayout;

  public static final int monthlyRecycler = R.id.monthlyRecycler;

  public static final int nameRow = R.id.nameRow;

  public static final int nestedScrollView = R.id.nestedScrollView;

  public static final int noDataLayout = R.id.noDataLayout;

  public static final int noDataText = R.id.noDataText;

  public static final int okButton = R.id.okButton;

  public static final int okContainer = R.id.okContainer;

  public static final int pendingColumn = R.id.pendingColumn;

  public static final int pendingRow = R.id.pendingRow;

  public static final int percentageColumn = R.id.percentageColumn;

  public static final int pincode_input = R.id.pincode_input;

  public static final int price_layout = R.id.price_layout;

  public static final int primary_additional_details_layout = R.id.primary_additional_details_layout;

  public static final int primary_details_layout = R.id.primary_details_layout;

  public static final int primary_discount_amount_layout = R.id.primary_discount_amount_layout;

  public static final int primary_product_info_layout = R.id.primary_product_info_layout;

  public static final int primary_tax_amount_layout = R.id.primary_tax_amount_layout;

  public static final int prodCategoryRow = R.id.prodCategoryRow;

  public static final int productAutoComplete = R.id.productAutoComplete;

  public static final int productImage = R.id.productImage;

  public static final int productList = R.id.productList;

  public static final int productRecyclerView = R.id.productRecyclerView;

  public static final int product_code_layout = R.id.product_code_layout;

  public static final int product_name_input = R.id.product_name_input;

  public static final int purchaseOnlyExtraLayout = R.id.purchaseOnlyExtraLayout;

  public static final int purchaseOnlyLayout = R.id.purchaseOnlyLayout;

  public static final int purchaseOnlyPanel = R.id.purchaseOnlyPanel;

  public static final int purchaseRoQtyText = R.id.purchaseRoQtyText;

  public static final int purchaseUvQtyText = R.id.purchaseUvQtyText;

  public static final int qtyText = R.id.qtyText;

  public static final int quantityCell = R.id.quantityCell;

  public static final int quantityInput = R.id.quantityInput;

  public static final int quarterColumn = R.id.quarterColumn;

  public static final int quarterTargetTitle = R.id.quarterTargetTitle;

  public static final int quarterlyHeaderRow = R.id.quarterlyHeaderRow;

  public static final int quarterlyLayout = R.id.quarterlyLayout;

  public static final int quarterlyRecycler = R.id.quarterlyRecycler;

  public static final int recyclerView = R.id.recyclerView;

  public static final int rejectedColumn = R.id.rejectedColumn;

  public static final int rejectedRow = R.id.rejectedRow;

  public static final int remarksInput = R.id.remarksInput;

  public static final int remove_button = R.id.remove_button;

  public static final int reportLayout = R.id.reportLayout;

  public static final int reportRecycler = R.id.reportRecycler;

  public static final int retailerAddress = R.id.retailerAddress;

  public static final int retailerCity = R.id.retailerCity;

  public static final int retailerName = R.id.retailerName;

  public static final int retailerState = R.id.retailerState;

  public static final int rlCustomerRow = R.id.rlCustomerRow;

  public static final int rlExtraRowFourth = R.id.rlExtraRowFourth;

  public static final int rlExtraRowSecond = R.id.rlExtraRowSecond;

  public static final int rlExtraRowThird = R.id.rlExtraRowThird;

  public static final int rlExtraRowTop = R.id.rlExtraRowTop;

  public static final int roAddress = R.id.roAddress;

  public static final int roCompanyName = R.id.roCompanyName;

  public static final int roCreatedOn = R.id.roCreatedOn;

  public static final int roHeaderRow = R.id.roHeaderRow;

  public static final int roItemLayout = R.id.roItemLayout;

  public static final int roLayout = R.id.roLayout;

  public static final int roPrimaryBusiness = R.id.roPrimaryBusiness;

  public static final int roQuantity = R.id.roQuantity;

  public static final int roRecycler = R.id.roRecycler;

  public static final int roStreet = R.id.roStreet;

  public static final int roTitleText = R.id.roTitleText;

  public static final int rvHistory = R.id.rvHistory;

  public static final int rvIncentive = R.id.rvIncentive;

  public static final int rvProductSerials = R.id.rvProductSerials;

  public static final int rvProducts = R.id.rvProducts;

  public static final int rvRejectedInvoices = R.id.rvRejectedInvoices;

  public static final int rvSerial = R.id.rvSerial;

  public static final int rvSerials = R.id.rvSerials;

  public static final int rv_serial_number = R.id.rv_serial_number;

  public static final int salesExtraLayout = R.id.salesExtraLayout;

  public static final int scaHeaderRow = R.id.scaHeaderRow;

  public static final int scaLayout = R.id.scaLayout;

  public static final int scaQuantity = R.id.scaQuantity;

  public static final int scaRecycler = R.id.scaRecycler;

  public static final int scaTitleText = R.id.scaTitleText;

  public static final int scanResultText = R.id.scanResultText;

  public static final int schemeRecyclerView = R.id.schemeRecyclerView;

  public static final int scrollView = R.id.scrollView;

  public static final int select_check_box = R.id.select_check_box;

  public static final int sellingPriceInput = R.id.sellingPriceInput;

  public static final int serialListRecycler = R.id.serialListRecycler;

  public static final int serialNumberInput = R.id.serialNumberInput;

  public static final int serialNumberLayout = R.id.serialNumberLayout;

  public static final int shopImage = R.id.shopImage;

  public static final int shopImageButton = R.id.shopImageButton;

  public static final int spareNameText = R.id.spareNameText;

  public static final int state_input = R.id.state_input;

  public static final int statusLayout = R.id.statusLayout;

  /**
   * statusText and status_text name two separate R.id entries, so the spelling used decides which
   * view a lookup finds.
   */
  public static final int statusText = R.id.statusText;

  public static final int status_text = R.id.status_text;

  public static final int submit = R.id.submit;

  public static final int submitButton = R.id.submitButton;

  public static final int submittedLayout = R.id.submittedLayout;

  public static final int successCloseButton = R.id.successCloseButton;

  public static final int successRetryButton = R.id.successRetryButton;

  public static final int surveyCity = R.id.surveyCity;

  public static final int surveyCitySeparator = R.id.surveyCitySeparator;

  public static final int surveyItemLayout = R.id.surveyItemLayout;

  public static final int surveyName = R.id.surveyName;

  public static final int surveyPinCode = R.id.surveyPinCode;

  public static final int surveyState = R.id.surveyState;

  public static final int surveyStreet = R.id.surveyStreet;

  public static final int surveyVisitedOn = R.id.surveyVisitedOn;

  public static final int targetColumn = R.id.targetColumn;

  public static final int targetRow = R.id.targetRow;

  public static final int tax_layout = R.id.tax_layout;

  public static final int tilSellingPrice = R.id.tilSellingPrice;

  public static final int titleText = R.id.titleText;

  public static final int totalIncentiveText = R.id.totalIncentiveText;

  public static final int totalQuantityLayout = R.id.totalQuantityLayout;

  public static final int totalQuantityText = R.id.totalQuantityText;

  public static final int totalRow = R.id.totalRow;

  public static final int totalSalesColumn = R.id.totalSalesColumn;

  public static final int tvCellValue = R.id.tvCellValue;

  public static final int tvChangedStatus = R.id.tvChangedStatus;

  public static final int tvCode = R.id.tvCode;

  public static final int tvContactNo = R.id.tvContactNo;

  public static final int tvCounterType = R.id.tvCounterType;

  public static final int tvCreateDate = R.id.tvCreateDate;

  public static final int tvCreatedOn = R.id.tvCreatedOn;

  public static final int tvCustomId = R.id.tvCustomId;

  public static final int tvCustomerName = R.id.tvCustomerName;

  public static final int tvDealerAddress = R.id.tvDealerAddress;

  public static final int tvDealerLocation = R.id.tvDealerLocation;

  public static final int tvDistributor = R.id.tvDistributor;

  public static final int tvEmployeeName = R.id.tvEmployeeName;

  public static final int tvEmptyMessage = R.id.tvEmptyMessage;

  public static final int tvFocAvailed = R.id.tvFocAvailed;

  public static final int tvFocEligible = R.id.tvFocEligible;

  public static final int tvFocItem = R.id.tvFocItem;

  public static final int tvHidden = R.id.tvHidden;

  public static final int tvInfoLabel = R.id.tvInfoLabel;

  public static final int tvInvoiceDate = R.id.tvInvoiceDate;

  public static final int tvInvoiceNumber = R.id.tvInvoiceNumber;

  public static final int tvItemCode = R.id.tvItemCode;

  public static final int tvItemName = R.id.tvItemName;

  public static final int tvItemQty = R.id.tvItemQty;

  public static final int tvMessage = R.id.tvMessage;

  public static final int tvModifiedBy = R.id.tvModifiedBy;

  public static final int tvModifiedDate = R.id.tvModifiedDate;

  public static final int tvMonth = R.id.tvMonth;

  public static final int tvMonthYear = R.id.tvMonthYear;

  public static final int tvNoData = R.id.tvNoData;

  public static final int tvOutTime = R.id.tvOutTime;

  public static final int tvOutletName = R.id.tvOutletName;

  public static final int tvPrdDealIn = R.id.tvPrdDealIn;

  public static final int tvProductCode = R.id.tvProductCode;

  public static final int tvProductName = R.id.tvProductName;

  public static final int tvQty = R.id.tvQty;

  public static final int tvQuantity = R.id.tvQuantity;

  public static final int tvRemarks = R.id.tvRemarks;

  public static final int tvReturnTime = R.id.tvReturnTime;

  public static final int tvTotalIncentive = R.id.tvTotalIncentive;

  public static final int tvTotalQty = R.id.tvTotalQty;

  public static final int tvUser = R.id.tvUser;

  public static final int tvValue = R.id.tvValue;

  public static final int uploadInvoice = R.id.uploadInvoice;

  public static final int uploadInvoiceButton = R.id.uploadInvoiceButton;

  public static final int uvQuantity = R.id.uvQuantity;

  public static final int valueText = R.id.valueText;

  public static final int verified_address_layout = R.id.verified_address_layout;

  public static final int verify_button = R.id.verify_button;

  public static final int viewPurchase = R.id.viewPurchase;

  public static final int webView = R.id.webView;

  public static final int widthInput = R.id.widthInput;

  public static final int yearLabel = R.id.yearLabel;

  public static final int yearSpinner = R.id.yearSpinner;
}
