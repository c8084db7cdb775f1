/*
 * Holds 407 compile-time int constants and nothing else: there are no methods and no state that
 * changes. List the names in the sequence a through z, A through Z, then a0 through z0, A0 through
 * Z0, and so on through digit 6, where the uppercase names stop at Q6. In that order the values
 * rise strictly at every step, from a = 2131361818 to Q6 = 2131364305, so no two fields share a
 * value and any of them can sit together as case labels in one switch. Each field is static final
 * and set from a literal, so javac copies the number into every class that reads it, and a changed
 * value reaches those classes only when they are recompiled.
 */
package com.lansano.otpublishers.headless;

// View resource ids.
public final class d {
  
  /**
   * The single uppercase letters continue the sequence after z, rising from A = 2131361951 to Z =
   * 2131362045. The widest step inside this run is 56, from H = 2131361962 to I = 2131362018.
   */
  public static final int A = 2131361951;
  
  public static final int B = 2131361953;
  
  public static final int C = 2131361957;
  
  public static final int D = 2131361958;
  
  public static final int E = 2131361959;
  
  public static final int F = 2131361960;
  
  public static final int G = 2131361961;
  
  public static final int H = 2131361962;
  
  public static final int I = 2131362018;
  
  public static final int J = 2131362019;
  
  public static final int K = 2131362020;
  
  public static final int L = 2131362021;
  
  public static final int M = 2131362030;
  
  public static final int N = 2131362031;
  
  public static final int O = 2131362032;
  
  public static final int P = 2131362033;
  
  public static final int Q = 2131362034;
  
  public static final int R = 2131362035;
  
  public static final int S = 2131362036;
  
  public static final int T = 2131362037;
  
  public static final int U = 2131362038;
  
  public static final int V = 2131362040;
  
  public static final int W = 2131362041;
  
  public static final int X = 2131362043;
  
  public static final int Y = 2131362044;
  
  /**
   * Z = 2131362045 is followed in value by a0 = 2131362046, so the lowercase digit-0 names come
   * next in the sequence, not A0.
   */
  public static final int Z = 2131362045;
  
  /**
   * Fields are declared by letter and then by digit (A0 to A6, then B0 to B6), which is not value
   * order. A0 = 2131362215 is declared beside A1 = 2131362671, while B0 = 2131362281 is only 66
   * above A0. In value terms A0 comes directly after z0 = 2131362214.
   */
  public static final int A0 = 2131362215;
  
  /**
   * A1 = 2131362671 starts the uppercase digit-1 run, 6 above z1 = 2131362665. Each digit column
   * from 0 to 5 has all 26 uppercase letters, and within a column the values rise with the letter,
   * for example A1 below B1 = 2131362694.
   */
  public static final int A1 = 2131362671;
  
  public static final int A2 = 2131363258;
  
  public static final int A3 = 2131363333;
  
  public static final int A4 = 2131363684;
  
  public static final int A5 = 2131364121;
  
  public static final int A6 = 2131364251;
  
  public static final int B0 = 2131362281;
  
  public static final int B1 = 2131362694;
  
  public static final int B2 = 2131363259;
  
  public static final int B3 = 2131363334;
  
  public static final int B4 = 2131363686;
  
  public static final int B5 = 2131364122;
  
  public static final int B6 = 2131364253;
  
  public static final int C0 = 2131362282;
  
  public static final int C1 = 2131362695;
  
  public static final int C2 = 2131363260;
  
  public static final int C3 = 2131363337;
  
  public static final int C4 = 2131363738;
  
  public static final int C5 = 2131364123;
  
  public static final int C6 = 2131364255;
  
  public static final int D0 = 2131362283;
  
  public static final int D1 = 2131362696;
  
  public static final int D2 = 2131363261;
  
  public static final int D3 = 2131363338;
  
  public static final int D4 = 2131363740;
  
  public static final int D5 = 2131364130;
  
  public static final int D6 = 2131364256;
  
  public static final int E0 = 2131362285;
  
  public static final int E1 = 2131362697;
  
  public static final int E2 = 2131363262;
  
  public static final int E3 = 2131363361;
  
  public static final int E4 = 2131363742;
  
  public static final int E5 = 2131364131;
  
  public static final int E6 = 2131364263;
  
  public static final int F0 = 2131362286;
  
  public static final int F1 = 2131362698;
  
  public static final int F2 = 2131363263;
  
  public static final int F3 = 2131363362;
  
  public static final int F4 = 2131363811;
  
  public static final int F5 = 2131364132;
  
  public static final int F6 = 2131364264;
  
  public static final int G0 = 2131362287;
  
  public static final int G1 = 2131362699;
  
  public static final int G2 = 2131363265;
  
  public static final int G3 = 2131363363;
  
  public static final int G4 = 2131363820;
  
  public static final int G5 = 2131364133;
  
  public static final int G6 = 2131364265;
  
  public static final int H0 = 2131362288;
  
  public static final int H1 = 2131362700;
  
  public static final int H2 = 2131363267;
  
  public static final int H3 = 2131363364;
  
  public static final int H4 = 2131363866;
  
  public static final int H5 = 2131364134;
  
  public static final int H6 = 2131364270;
  
  public static final int I0 = 2131362319;
  
  public static final int I1 = 2131362701;
  
  public static final int I2 = 2131363268;
  
  public static final int I3 = 2131363386;
  
  public static final int I4 = 2131363900;
  
  public static final int I5 = 2131364135;
  
  public static final int I6 = 2131364271;
  
  public static final int J0 = 2131362320;
  
  public static final int J1 = 2131362702;
  
  public static final int J2 = 2131363269;
  
  public static final int J3 = 2131363387;
  
  public static final int J4 = 2131363901;
  
  public static final int J5 = 2131364136;
  
  public static final int J6 = 2131364283;
  
  public static final int K0 = 2131362321;
  
  public static final int K1 = 2131362703;
  
  public static final int K2 = 2131363271;
  
  public static final int K3 = 2131363402;
  
  public static final int K4 = 2131363903;
  
  public static final int K5 = 2131364137;
  
  public static final int K6 = 2131364284;
  
  public static final int L0 = 2131362322;
  
  public static final int L1 = 2131362704;
  
  public static final int L2 = 2131363272;
  
  public static final int L3 = 2131363403;
  
  /**
   * L4 = 2131364039 lies 136 above K4 = 2131363903. Because the sequence rises strictly, no field
   * in this class uses any number between those two.
   */
  public static final int L4 = 2131364039;
  
  public static final int L5 = 2131364140;
  
  public static final int L6 = 2131364285;
  
  public static final int M0 = 2131362323;
  
  public static final int M1 = 2131362727;
  
  public static final int M2 = 2131363273;
  
  public static final int M3 = 2131363404;
  
  public static final int M4 = 2131364040;
  
  public static final int M5 = 2131364141;
  
  public static final int M6 = 2131364286;
  
  public static final int N0 = 2131362324;
  
  public static final int N1 = 2131362729;
  
  public static final int N2 = 2131363274;
  
  public static final int N3 = 2131363405;
  
  public static final int N4 = 2131364041;
  
  public static final int N5 = 2131364142;
  
  public static final int N6 = 2131364287;
  
  public static final int O0 = 2131362325;
  
  public static final int O1 = 2131362730;
  
  public static final int O2 = 2131363275;
  
  public static final int O3 = 2131363406;
  
  public static final int O4 = 2131364042;
  
  public static final int O5 = 2131364143;
  
  public static final int O6 = 2131364290;
  
  public static final int P0 = 2131362326;
  
  public static final int P1 = 2131362731;
  
  public static final int P2 = 2131363276;
  
  public static final int P3 = 2131363407;
  
  public static final int P4 = 2131364043;
  
  public static final int P5 = 2131364149;
  
  /**
   * P6 = 2131364304 is one below Q6, the largest value in the class.
   */
  public static final int P6 = 2131364304;
  
  public static final int Q0 = 2131362327;
  
  public static final int Q1 = 2131362732;
  
  public static final int Q2 = 2131363277;
  
  public static final int Q3 = 2131363410;
  
  public static final int Q4 = 2131364044;
  
  public static final int Q5 = 2131364150;
  
  /**
   * Q6 = 2131364305 is both the largest value here and the last name in the sequence, because the
   * uppercase digit-6 run stops at Q and R6 through Z6 do not exist. A new field keeps the strict
   * rise only if it continues the sequence after Q6 with a larger number.
   */
  public static final int Q6 = 2131364305;
  
  public static final int R0 = 2131362328;
  
  public static final int R1 = 2131362733;
  
  public static final int R2 = 2131363278;
  
  public static final int R3 = 2131363411;
  
  /**
   * Column 5 covers all 26 uppercase letters, so R5 through Z5 exist even though R6 through Z6 do
   * not. R5 = 2131364153 falls between Q5 = 2131364150 and S5 = 2131364154.
   */
  public static final int R4 = 2131364045;
  
  public static final int R5 = 2131364153;
  
  public static final int S0 = 2131362329;
  
  public static final int S1 = 2131362734;
  
  public static final int S2 = 2131363280;
  
  public static final int S3 = 2131363510;
  
  public static final int S4 = 2131364046;
  
  public static final int S5 = 2131364154;
  
  public static final int T0 = 2131362365;
  
  public static final int T1 = 2131362735;
  
  public static final int T2 = 2131363281;
  
  public static final int T3 = 2131363513;
  
  public static final int T4 = 2131364047;
  
  public static final int T5 = 2131364155;
  
  public static final int U0 = 2131362366;
  
  public static final int U1 = 2131362736;
  
  public static final int U2 = 2131363282;
  
  public static final int U3 = 2131363519;
  
  public static final int U4 = 2131364048;
  
  public static final int U5 = 2131364156;
  
  public static final int V0 = 2131362367;
  
  public static final int V1 = 2131362751;
  
  public static final int V2 = 2131363283;
  
  public static final int V3 = 2131363542;
  
  public static final int V4 = 2131364049;
  
  public static final int V5 = 2131364157;
  
  public static final int W0 = 2131362368;
  
  public static final int W1 = 2131362752;
  
  public static final int W2 = 2131363284;
  
  public static final int W3 = 2131363543;
  
  public static final int W4 = 2131364050;
  
  public static final int W5 = 2131364158;
  
  public static final int X0 = 2131362369;
  
  public static final int X1 = 2131362762;
  
  public static final int X2 = 2131363285;
  
  public static final int X3 = 2131363544;
  
  public static final int X4 = 2131364051;
  
  public static final int X5 = 2131364159;
  
  public static final int Y0 = 2131362457;
  
  public static final int Y1 = 2131362874;
  
  public static final int Y2 = 2131363286;
  
  public static final int Y3 = 2131363545;
  
  public static final int Y4 = 2131364052;
  
  public static final int Y5 = 2131364165;
  
  public static final int Z0 = 2131362477;
  
  public static final int Z1 = 2131362881;
  
  public static final int Z2 = 2131363287;
  
  public static final int Z3 = 2131363546;
  
  public static final int Z4 = 2131364055;
  
  public static final int Z5 = 2131364166;
  
  /**
   * a opens the sequence and holds the smallest value in the class. a through t take 20
   * consecutive numbers, each one more than the last, from 2131361818 to 2131361837.
   */
  public static final int a = 2131361818;
  
  /**
   * a0 = 2131362046 begins the lowercase digit-0 run, which ends at z0 = 2131362214. The uppercase
   * run A0 to Z0 then covers 2131362215 to 2131362477.
   */
  public static final int a0 = 2131362046;
  
  public static final int a1 = 2131362478;
  
  public static final int a2 = 2131362882;
  
  public static final int a3 = 2131363288;
  
  public static final int a4 = 2131363547;
  
  public static final int a5 = 2131364056;
  
  public static final int a6 = 2131364168;
  
  public static final int b = 2131361819;
  
  public static final int b0 = 2131362047;
  
  public static final int b1 = 2131362479;
  
  public static final int b2 = 2131362883;
  
  public static final int b3 = 2131363289;
  
  public static final int b4 = 2131363548;
  
  public static final int b5 = 2131364058;
  
  public static final int b6 = 2131364176;
  
  public static final int c = 2131361820;
  
  public static final int c0 = 2131362053;
  
  public static final int c1 = 2131362480;
  
  public static final int c2 = 2131362990;
  
  public static final int c3 = 2131363290;
  
  public static final int c4 = 2131363550;
  
  public static final int c5 = 2131364059;
  
  public static final int c6 = 2131364190;
  
  /**
   * A field named d inside class d is legal Java. Within this class, though, the simple name d
   * means this int field and hides the class name, so code here refers to siblings as plain A
   * rather than d.A. Elsewhere d.d reads 2131361821, the fourth value of the consecutive run that
   * starts at a.
   */
  public static final int d = 2131361821;
  
  public static final int d0 = 2131362124;
  
  public static final int d1 = 2131362481;
  
  public static final int d2 = 2131362995;
  
  public static final int d3 = 2131363291;
  
  public static final int d4 = 2131363552;
  
  public static final int d5 = 2131364060;
  
  public static final int d6 = 2131364191;
  
  public static final int e = 2131361822;
  
  public static final int e0 = 2131362125;
  
  public static final int e1 = 2131362482;
  
  public static final int e2 = 2131362996;
  
  public static final int e3 = 2131363292;
  
  public static final int e4 = 2131363554;
  
  public static final int e5 = 2131364061;
  
  public static final int e6 = 2131364221;
  
  public static final int f = 2131361823;
  
  public static final int f0 = 2131362126;
  
  public static final int f1 = 2131362483;
  
  public static final int f2 = 2131362998;
  
  public static final int f3 = 2131363294;
  
  public static final int f4 = 2131363555;
  
  public static final int f5 = 2131364062;
  
  public static final int f6 = 2131364222;
  
  public static final int g = 2131361824;
  
  public static final int g0 = 2131362127;
  
  public static final int g1 = 2131362484;
  
  public static final int g2 = 2131362999;
  
  public static final int g3 = 2131363295;
  
  public static final int g4 = 2131363556;
  
  public static final int g5 = 2131364063;
  
  public static final int g6 = 2131364223;
  
  public static final int h = 2131361825;
  
  public static final int h0 = 2131362130;
  
  public static final int h1 = 2131362485;
  
  public static final int h2 = 2131363015;
  
  public static final int h3 = 2131363296;
  
  public static final int h4 = 2131363557;
  
  public static final int h5 = 2131364064;
  
  public static final int h6 = 2131364224;
  
  public static final int i = 2131361826;
  
  public static final int i0 = 2131362131;
  
  public static final int i1 = 2131362486;
  
  public static final int i2 = 2131363016;
  
  public static final int i3 = 2131363297;
  
  public static final int i4 = 2131363558;
  
  public static final int i5 = 2131364065;
  
  public static final int i6 = 2131364225;
  
  public static final int j = 2131361827;
  
  public static final int j0 = 2131362134;
  
  public static final int j1 = 2131362487;
  
  public static final int j2 = 2131363017;
  
  public static final int j3 = 2131363299;
  
  public static final int j4 = 2131363559;
  
  public static final int j5 = 2131364073;
  
  public static final int j6 = 2131364226;
  
  public static final int k = 2131361828;
  
  public static final int k0 = 2131362137;
  
  public static final int k1 = 2131362488;
  
  public static final int k2 = 2131363018;
  
  public static final int k3 = 2131363300;
  
  public static final int k4 = 2131363560;
  
  public static final int k5 = 2131364074;
  
  public static final int k6 = 2131364227;
  
  public static final int l = 2131361829;
  
  public static final int l0 = 2131362138;
  
  public static final int l1 = 2131362489;
  
  public static final int l2 = 2131363019;
  
  public static final int l3 = 2131363301;
  
  public static final int l4 = 2131363561;
  
  public static final int l5 = 2131364075;
  
  public static final int l6 = 2131364228;
  
  public static final int m = 2131361830;
  
  public static final int m0 = 2131362139;
  
  public static final int m1 = 2131362490;
  
  public static final int m2 = 2131363020;
  
  public static final int m3 = 2131363302;
  
  public static final int m4 = 2131363562;
  
  public static final int m5 = 2131364076;
  
  public static final int m6 = 2131364229;
  
  public static final int n = 2131361831;
  
  public static final int n0 = 2131362140;
  
  public static final int n1 = 2131362491;
  
  public static final int n2 = 2131363021;
  
  public static final int n3 = 2131363303;
  
  public static final int n4 = 2131363563;
  
  public static final int n5 = 2131364077;
  
  public static final int n6 = 2131364230;
  
  public static final int o = 2131361832;
  
  public static final int o0 = 2131362141;
  
  public static final int o1 = 2131362492;
  
  public static final int o2 = 2131363069;
  
  public static final int o3 = 2131363304;
  
  public static final int o4 = 2131363564;
  
  public static final int o5 = 2131364083;
  
  public static final int o6 = 2131364231;
  
  public static final int p = 2131361833;
  
  public static final int p0 = 2131362142;
  
  public static final int p1 = 2131362502;
  
  public static final int p2 = 2131363070;
  
  public static final int p3 = 2131363306;
  
  public static final int p4 = 2131363566;
  
  public static final int p5 = 2131364086;
  
  public static final int p6 = 2131364232;
  
  public static final int q = 2131361834;
  
  public static final int q0 = 2131362162;
  
  public static final int q1 = 2131362503;
  
  public static final int q2 = 2131363071;
  
  public static final int q3 = 2131363307;
  
  public static final int q4 = 2131363578;
  
  public static final int q5 = 2131364087;
  
  public static final int q6 = 2131364238;
  
  public static final int r = 2131361835;
  
  public static final int r0 = 2131362163;
  
  public static final int r1 = 2131362520;
  
  public static final int r2 = 2131363072;
  
  public static final int r3 = 2131363308;
  
  public static final int r4 = 2131363585;
  
  public static final int r5 = 2131364088;
  
  public static final int r6 = 2131364239;
  
  public static final int s = 2131361836;
  
  public static final int s0 = 2131362164;
  
  public static final int s1 = 2131362521;
  
  public static final int s2 = 2131363172;
  
  public static final int s3 = 2131363309;
  
  public static final int s4 = 2131363588;
  
  public static final int s5 = 2131364089;
  
  public static final int s6 = 2131364240;
  
  public static final int t = 2131361837;
  
  public static final int t0 = 2131362165;
  
  public static final int t1 = 2131362522;
  
  public static final int t2 = 2131363182;
  
  public static final int t3 = 2131363310;
  
  public static final int t4 = 2131363611;
  
  public static final int t5 = 2131364101;
  
  public static final int t6 = 2131364241;
  
  /**
   * After t = 2131361837 the sequence jumps by 101 to u = 2131361938. Gaps continue from here,
   * such as x = 2131361941 to y = 2131361945, so adjacent names do not imply adjacent numbers.
   */
  public static final int u = 2131361938;
  
  public static final int u0 = 2131362166;
  
  public static final int u1 = 2131362523;
  
  public static final int u2 = 2131363248;
  
  public static final int u3 = 2131363311;
  
  public static final int u4 = 2131363612;
  
  public static final int u5 = 2131364102;
  
  public static final int u6 = 2131364243;
  
  public static final int v = 2131361939;
  
  public static final int v0 = 2131362186;
  
  public static final int v1 = 2131362647;
  
  public static final int v2 = 2131363251;
  
  public static final int v3 = 2131363313;
  
  public static final int v4 = 2131363641;
  
  public static final int v5 = 2131364103;
  
  public static final int v6 = 2131364244;
  
  public static final int w = 2131361940;
  
  public static final int w0 = 2131362198;
  
  public static final int w1 = 2131362648;
  
  public static final int w2 = 2131363253;
  
  public static final int w3 = 2131363329;
  
  public static final int w4 = 2131363642;
  
  public static final int w5 = 2131364106;
  
  public static final int w6 = 2131364246;
  
  public static final int x = 2131361941;
  
  public static final int x0 = 2131362199;
  
  public static final int x1 = 2131362649;
  
  public static final int x2 = 2131363254;
  
  public static final int x3 = 2131363330;
  
  public static final int x4 = 2131363650;
  
  public static final int x5 = 2131364114;
  
  public static final int x6 = 2131364248;
  
  public static final int y = 2131361945;
  
  public static final int y0 = 2131362200;
  
  public static final int y1 = 2131362650;
  
  public static final int y2 = 2131363255;
  
  public static final int y3 = 2131363331;
  
  public static final int y4 = 2131363682;
  
  public static final int y5 = 2131364117;
  
  public static final int y6 = 2131364249;
  
  /**
   * z = 2131361950 is one below A = 2131361951. The lowercase and uppercase single letters
   * therefore form one rising run of 52 fields.
   */
  public static final int z = 2131361950;
  
  public static final int z0 = 2131362214;
  
  public static final int z1 = 2131362665;
  
  public static final int z2 = 2131363257;
  
  public static final int z3 = 2131363332;
  
  public static final int z4 = 2131363683;
  
  public static final int z5 = 2131364120;
  
  /**
   * z6 = 2131364250 is declared last but is not the largest value. Its successor in the sequence
   * is A6 = 2131364251, and the maximum is Q6, so the highest number in use is found by following
   * the name sequence, not by reading the bottom of the file.
   */
  public static final int z6 = 2131364250;
}
