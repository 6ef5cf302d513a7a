package com.solvelix.rise;

/**
 * All values are distinct and fit in a positive int. Read them suffix by suffix: bare names first,
 * then suffix 0 up to 6. Within one suffix, the lower-case letters a to z come first, then
 * upper-case A to Z. In that order every value is larger than the one before. For example, viewIdZ
 * 2131296765 is followed by viewIdLowerA0 2131296775, and viewIdZ5 2131299210 by viewIdLowerA6
 * 2131299231.
 */
public final class ViewIds {
  /**
   * Each lower-case group, A to Z, has a bare name plus suffixes 0 to 6, and its values rise with
   * the suffix. In this group, for example: 2131296352, then 2131296775, up to 2131299231.
   */
  public static final int viewIdLowerA = 2131296352;

  public static final int viewIdLowerA0 = 2131296775;

  public static final int viewIdLowerA1 = 2131297149;

  public static final int viewIdLowerA2 = 2131297640;

  public static final int viewIdLowerA3 = 2131298127;

  public static final int viewIdLowerA4 = 2131298482;

  public static final int viewIdLowerA5 = 2131298932;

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

  public static final int viewIdLowerZ = 2131296563;

  public static final int viewIdLowerZ0 = 2131296930;

  public static final int viewIdLowerZ1 = 2131297342;

  public static final int viewIdLowerZ2 = 2131297952;

  public static final int viewIdLowerZ3 = 2131298302;

  public static final int viewIdLowerZ4 = 2131298848;

  public static final int viewIdLowerZ5 = 2131299083;

  public static final int viewIdLowerZ6 = 2131299395;

  /**
   * Upper-case groups continue above the lower-case ones at the same suffix. viewIdA 2131296582 is
   * just above viewIdLowerZ 2131296563, and viewIdA0 2131296932 is just above viewIdLowerZ0
   * 2131296930.
   */
  public static final int viewIdA = 2131296582;

  public static final int viewIdA0 = 2131296932;

  public static final int viewIdA1 = 2131297344;

  public static final int viewIdA2 = 2131297953;

  public static final int viewIdA3 = 2131298305;

  public static final int viewIdA4 = 2131298854;

  public static final int viewIdA5 = 2131299088;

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

  public static final int viewIdL6 = 2131299542;

  /**
   * From M onward, the upper-case groups stop at suffix 5. Only A to L have a suffix 6, and those
   * values sit above viewIdLowerZ6 2131299395.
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

  public static final int viewIdZ5 = 2131299210;

  // P03 (signage screen and its result dialog)
  public static final int dealerCodeText = R.id.dealerCodeText, dealerNameText = R.id.dealerNameText, dealerAddressText = R.id.dealerAddressText,
      heightInput = R.id.heightInput, widthInput = R.id.widthInput, remarksInput = R.id.remarksInput, submitButton = R.id.submitButton,
      shopImageButton = R.id.shopImageButton, shopImage = R.id.shopImage, confirmationImageButton = R.id.confirmationImageButton,
      confirmationImage = R.id.confirmationImage, ispNameInput = R.id.ispNameInput, dealerSalesInput = R.id.dealerSalesInput,
      dealerPurchaseInput = R.id.dealerPurchaseInput, dealerDistributorInput = R.id.dealerDistributorInput, okContainer = R.id.okContainer,
      okButton = R.id.okButton;
}
