/*
 * Holds fixed data and no behaviour: int constants whose values run from 0 to 64 with many
 * repeats, and int arrays of much larger values, such as a, B and X6, which list their values in
 * ascending order. Every field is public static final, so the class keeps no state beyond these
 * literals and needs no call order; the arrays are filled once, when the class is first
 * initialised. Nothing in the class links a scalar to an array, so any pairing between the two
 * kinds is made by the code that reads them; one scalar run does span exactly the positions of X6.
 */
package com.google.android.material;

/**
 * Being final, the class cannot be subclassed. No constructor is written, so Java supplies a
 * public no-argument one, but an instance would add nothing, because every field is static and
 * reached through the class name.
 */
public final class l {
   /**
    * Each scalar here is a constant variable in the Java sense: code that names it has the value
    * fixed when that code is built, so editing a value in this class has no effect on other
    * classes until they are rebuilt too. Reading a scalar also does not start this class's static
    * initialisation, unlike reading any of the arrays.
    */
   public static final int A0 = 9;
   /**
    * Values repeat across names: A1, B3, B4, B5 and C2 all hold 0. A value read back therefore
    * cannot tell which constant it came from, and a switch that uses two of these names as case
    * labels fails to compile with a duplicate label.
    */
   public static final int A1 = 0;
   public static final int A2 = 16;
   public static final int A6 = 19;
   public static final int A7 = 28;
   public static final int B0 = 10;
   /**
    * A1, B1, C1 and onward up to T1 form an unbroken run from 0 to 19, one step per letter, so T1
    * = 19 is the twentieth value. The run stops there: no U1 is declared, and V1 starts again at
    * 0.
    */
   public static final int B1 = 1;
   public static final int B3 = 0;
   public static final int B4 = 0;
   public static final int B5 = 0;
   public static final int B6 = 20;
   public static final int B7 = 29;
   public static final int C0 = 11;
   public static final int C1 = 2;
   public static final int C2 = 0;
   public static final int C3 = 1;
   public static final int C4 = 1;
   public static final int C5 = 1;
   public static final int C6 = 21;
   public static final int C7 = 30;
   public static final int D = 0;
   public static final int D0 = 12;
   public static final int D1 = 3;
   public static final int D3 = 2;
   public static final int D4 = 2;
   public static final int D5 = 2;
   public static final int D6 = 22;
   public static final int D7 = 31;
   public static final int E = 1;
   public static final int E0 = 13;
   public static final int E1 = 4;
   public static final int E2 = 0;
   public static final int E5 = 3;
   public static final int E6 = 23;
   public static final int E7 = 32;
   public static final int F = 2;
   public static final int F0 = 14;
   public static final int F1 = 5;
   public static final int F2 = 1;
   public static final int F3 = 1;
   public static final int F5 = 4;
   public static final int F6 = 24;
   public static final int F7 = 33;
   public static final int G = 3;
   public static final int G0 = 15;
   public static final int G1 = 6;
   public static final int G3 = 2;
   public static final int G5 = 5;
   public static final int G6 = 25;
   public static final int G7 = 34;
   public static final int H = 4;
   public static final int H0 = 16;
   public static final int H1 = 7;
   public static final int H3 = 3;
   public static final int H5 = 6;
   public static final int H7 = 35;
   public static final int I = 5;
   public static final int I0 = 17;
   public static final int I1 = 8;
   public static final int I3 = 4;
   /**
    * B5 through H5 count 0 to 6, then I5 jumps to 9 and J5 follows with 10, so no name in this
    * uppercase group holds 7 or 8.
    */
   public static final int I5 = 9;
   public static final int I6 = 0;
   public static final int I7 = 36;
   public static final int J = 6;
   public static final int J0 = 18;
   public static final int J1 = 9;
   public static final int J2 = 0;
   /**
    * F3 = 1, G3 = 2, H3 = 3 and I3 = 4 step by one, but J3 jumps to 6, so 5 is skipped, and K3
    * through M3 then continue with 7, 8 and 9.
    */
   public static final int J3 = 6;
   public static final int J5 = 10;
   public static final int J6 = 1;
   public static final int J7 = 37;
   public static final int K0 = 19;
   public static final int K1 = 10;
   public static final int K2 = 1;
   public static final int K3 = 7;
   public static final int K6 = 2;
   public static final int K7 = 38;
   public static final int L = 1;
   public static final int L0 = 20;
   public static final int L1 = 11;
   public static final int L2 = 2;
   public static final int L3 = 8;
   public static final int L6 = 3;
   public static final int L7 = 39;
   public static final int M = 2;
   public static final int M0 = 21;
   public static final int M1 = 12;
   public static final int M3 = 9;
   public static final int M6 = 4;
   public static final int M7 = 40;
   public static final int N = 3;
   public static final int N0 = 22;
   public static final int N1 = 13;
   public static final int N5 = 0;
   public static final int N6 = 5;
   public static final int N7 = 41;
   public static final int O = 4;
   public static final int O0 = 23;
   public static final int O1 = 14;
   public static final int O3 = 0;
   public static final int O4 = 0;
   public static final int O5 = 1;
   public static final int O6 = 6;
   public static final int O7 = 42;
   public static final int P = 5;
   public static final int P0 = 24;
   public static final int P1 = 15;
   public static final int P3 = 1;
   public static final int P4 = 1;
   public static final int P5 = 2;
   public static final int P6 = 7;
   public static final int P7 = 43;
   public static final int Q = 6;
   public static final int Q0 = 25;
   public static final int Q1 = 16;
   public static final int Q3 = 2;
   public static final int Q4 = 2;
   public static final int Q5 = 3;
   public static final int Q6 = 8;
   public static final int Q7 = 44;
   public static final int R = 7;
   public static final int R0 = 26;
   public static final int R1 = 17;
   public static final int R3 = 3;
   public static final int R4 = 3;
   public static final int R5 = 4;
   public static final int R6 = 9;
   public static final int R7 = 45;
   public static final int S = 8;
   public static final int S0 = 27;
   public static final int S1 = 18;
   public static final int S3 = 4;
   public static final int S4 = 4;
   public static final int S5 = 5;
   public static final int S6 = 10;
   public static final int S7 = 46;
   public static final int T0 = 28;
   public static final int T1 = 19;
   public static final int T3 = 5;
   public static final int T4 = 5;
   public static final int T5 = 6;
   /**
    * I6 through S6 count 0 to 10 in single steps, after which T6 = 12 and U6 = 14 advance by two,
    * so 11 and 13 belong to no name in this run.
    */
   public static final int T6 = 12;
   public static final int T7 = 47;
   public static final int U0 = 29;
   public static final int U3 = 6;
   public static final int U4 = 6;
   public static final int U5 = 7;
   public static final int U6 = 14;
   public static final int U7 = 48;
   public static final int V = 0;
   public static final int V0 = 30;
   public static final int V1 = 0;
   public static final int V3 = 7;
   public static final int V4 = 7;
   public static final int V7 = 49;
   public static final int W0 = 31;
   public static final int W1 = 1;
   public static final int W3 = 8;
   public static final int W4 = 8;
   public static final int W6 = 0;
   public static final int W7 = 50;
   public static final int X = 0;
   public static final int X0 = 32;
   public static final int X3 = 9;
   public static final int X4 = 9;
   public static final int X7 = 51;
   public static final int Y = 1;
   public static final int Y0 = 33;
   public static final int Y4 = 10;
   /**
    * Y6 = 0 and Z6 = 1 begin the longest run: a7 through z7 continue with 2 to 27, A7 through Z7
    * with 28 to 53, and a8 with 54. X6 holds 65 values, so its valid positions, 0 to 64, have
    * exactly the span of this run.
    */
   public static final int Y6 = 0;
   public static final int Y7 = 52;
   public static final int Z = 2;
   public static final int Z0 = 34;
   public static final int Z2 = 0;
   public static final int Z3 = 0;
   public static final int Z6 = 1;
   public static final int Z7 = 53;
   public static final int a0 = 3;
   public static final int a1 = 35;
   public static final int a3 = 1;
   public static final int a4 = 1;
   public static final int a7 = 2;
   public static final int a8 = 54;
   public static final int b0 = 4;
   public static final int b1 = 36;
   public static final int b4 = 2;
   public static final int b7 = 3;
   /**
    * b8 resumes the run at 57 after a8 = 54, so 55 and 56 are skipped; from b8 on the values rise
    * by one again, up to i8.
    */
   public static final int b8 = 57;
   public static final int c0 = 5;
   public static final int c1 = 37;
   public static final int c4 = 3;
   public static final int c7 = 4;
   public static final int c8 = 58;
   public static final int d0 = 6;
   /**
    * d1 jumps to 39 where c1 holds 37, so in the stretch Z0 = 34, a1 = 35, b1 = 36, c1 = 37 no
    * name holds 38, and e1 and f1 then go on with 40 and 41.
    */
   public static final int d1 = 39;
   public static final int d4 = 4;
   public static final int d6 = 0;
   public static final int d7 = 5;
   public static final int d8 = 59;
   public static final int e0 = 7;
   public static final int e1 = 40;
   public static final int e4 = 5;
   public static final int e6 = 1;
   public static final int e7 = 6;
   public static final int e8 = 60;
   public static final int f0 = 8;
   public static final int f1 = 41;
   public static final int f3 = 0;
   public static final int f4 = 6;
   public static final int f6 = 2;
   public static final int f7 = 7;
   public static final int f8 = 61;
   public static final int g0 = 9;
   public static final int g4 = 10;
   public static final int g7 = 8;
   public static final int g8 = 62;
   public static final int h0 = 10;
   public static final int h1 = 0;
   public static final int h3 = 0;
   public static final int h4 = 11;
   public static final int h5 = 0;
   public static final int h6 = 0;
   public static final int h7 = 9;
   public static final int h8 = 63;
   public static final int i0 = 11;
   public static final int i1 = 1;
   public static final int i3 = 1;
   public static final int i6 = 1;
   public static final int i7 = 10;
   /**
    * At 64, i8 is the largest scalar in the class; together with the lower bound of 0 set by names
    * such as A1 and Y6, every scalar lies in the range 0 to 64.
    */
   public static final int i8 = 64;
   public static final int j0 = 12;
   public static final int j1 = 2;
   public static final int j2 = 0;
   public static final int j3 = 2;
   public static final int j4 = 0;
   public static final int j6 = 2;
   public static final int j7 = 11;
   public static final int k0 = 13;
   public static final int k1 = 3;
   public static final int k2 = 1;
   public static final int k3 = 3;
   public static final int k4 = 1;
   public static final int k6 = 3;
   public static final int k7 = 12;
   public static final int k8 = 0;
   public static final int l = 0;
   public static final int l0 = 14;
   public static final int l1 = 4;
   public static final int l3 = 4;
   public static final int l6 = 4;
   public static final int l7 = 13;
   public static final int l8 = 1;
   public static final int m = 1;
   public static final int m0 = 15;
   public static final int m1 = 5;
   public static final int m2 = 0;
   public static final int m3 = 5;
   public static final int m4 = 0;
   public static final int m6 = 5;
   public static final int m7 = 14;
   public static final int m8 = 2;
   public static final int n = 2;
   public static final int n0 = 16;
   public static final int n1 = 6;
   public static final int n2 = 1;
   public static final int n3 = 6;
   public static final int n4 = 1;
   public static final int n5 = 0;
   public static final int n6 = 6;
   public static final int n7 = 15;
   public static final int o = 3;
   public static final int o2 = 2;
   public static final int o3 = 7;
   public static final int o6 = 7;
   public static final int o7 = 16;
   public static final int p = 4;
   public static final int p1 = 0;
   public static final int p2 = 3;
   public static final int p3 = 8;
   public static final int p4 = 0;
   public static final int p6 = 8;
   public static final int p7 = 17;
   public static final int q = 5;
   public static final int q0 = 3;
   public static final int q1 = 1;
   public static final int q2 = 4;
   public static final int q3 = 9;
   public static final int q4 = 1;
   public static final int q5 = 0;
   public static final int q6 = 9;
   public static final int q7 = 18;
   public static final int r = 6;
   public static final int r1 = 2;
   public static final int r2 = 5;
   public static final int r3 = 10;
   public static final int r5 = 1;
   public static final int r6 = 10;
   public static final int r7 = 19;
   public static final int s = 7;
   public static final int s0 = 0;
   public static final int s2 = 6;
   public static final int s3 = 11;
   public static final int s4 = 0;
   public static final int s5 = 2;
   public static final int s6 = 11;
   public static final int s7 = 20;
   public static final int t0 = 1;
   public static final int t1 = 0;
   public static final int t2 = 7;
   public static final int t3 = 12;
   public static final int t4 = 1;
   public static final int t5 = 3;
   public static final int t6 = 12;
   public static final int t7 = 21;
   /**
    * s0 = 0 and t0 = 1 are followed by u0 = 3, so 2 is skipped in this run; v0 through z0 then
    * carry on from 4 to 8. q0 also holds 3, the same value as u0.
    */
   public static final int u0 = 3;
   public static final int u1 = 1;
   public static final int u2 = 8;
   public static final int u3 = 13;
   public static final int u4 = 2;
   public static final int u5 = 4;
   public static final int u6 = 13;
   public static final int u7 = 22;
   public static final int v = 0;
   public static final int v0 = 4;
   public static final int v2 = 9;
   public static final int v3 = 14;
   public static final int v5 = 5;
   public static final int v6 = 14;
   public static final int v7 = 23;
   public static final int w = 1;
   public static final int w0 = 5;
   public static final int w1 = 0;
   public static final int w2 = 10;
   public static final int w3 = 15;
   public static final int w4 = 0;
   public static final int w5 = 6;
   public static final int w6 = 15;
   public static final int w7 = 24;
   public static final int x0 = 6;
   public static final int x1 = 1;
   public static final int x2 = 11;
   public static final int x3 = 16;
   public static final int x4 = 1;
   public static final int x5 = 7;
   public static final int x6 = 16;
   public static final int x7 = 25;
   public static final int y0 = 7;
   public static final int y1 = 2;
   public static final int y2 = 12;
   /**
    * h3 = 0 through x3 = 16 step by one, then y3 = 19 and z3 = 20 follow, leaving 17 and 18
    * without a name in this run.
    */
   public static final int y3 = 19;
   public static final int y4 = 2;
   public static final int y5 = 8;
   public static final int y6 = 17;
   public static final int y7 = 26;
   public static final int z0 = 8;
   /**
    * m2 = 0 through y2 = 12 step by one, but z2 jumps to 15, so 13 and 14 have no name here.
    */
   public static final int z2 = 15;
   public static final int z3 = 20;
   /**
    * q5 = 0 through z5 = 9 form an unbroken run of ten values, one per letter from q to z.
    */
   public static final int z5 = 9;
   public static final int z6 = 18;
   public static final int z7 = 27;
   /**
    * The arrays are built during this class's static initialisation, in the order written, so the
    * first read of any array field runs that initialisation, unlike a read of a scalar. a has 29
    * entries, so positions 0 to 28 are valid and position 29 throws
    * ArrayIndexOutOfBoundsException; its values rise from 2130968671 to 2130969917.
    */
   public static final int[] a = new int[]{
      2130968671, 2130968678, 2130968679, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130968993, 2130969030, 2130969031, 2130969068, 2130969192, 2130969200, 2130969209, 2130969210, 2130969213, 2130969235, 2130969260,
      2130969391, 2130969514, 2130969600, 2130969620, 2130969621, 2130969780, 2130969784, 2130969905, 2130969917
   };
   /**
    * A single-value array whose only value, 16842931, also opens X2 and e2.
    */
   public static final int[] b = new int[]{16842931};
   /**
    * Its one value, 16843071, is also the first entry of p0.
    */
   public static final int[] c = new int[]{16843071};
   /**
    * Empty array of length 0: a loop over it runs zero times, and reading any position, even 0,
    * throws ArrayIndexOutOfBoundsException.
    */
   public static final int[] d = new int[0];
   /**
    * Five of e's six values also appear in a, namely 2130968671, 2130968678, 2130969192,
    * 2130969784 and 2130969917; only 2130968847 at position 2 is not in a.
    */
   public static final int[] e = new int[]{2130968671, 2130968678, 2130968847, 2130969192, 2130969784, 2130969917};
   public static final int[] f = new int[]{2130969103, 2130969242};
   public static final int[] g = new int[]{16842994, 2130968748, 2130968750, 2130969378, 2130969379, 2130969508, 2130969727, 2130969733};
   /**
    * h and X5 hold the same six values in the same order, yet each is created by its own new
    * expression, so h == X5 is false while Arrays.equals(h, X5) is true, and a write into one
    * leaves the other unchanged.
    */
   public static final int[] h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public static final int[] i = new int[]{16842960, 16843161};
   /**
    * Its first value, 16843161, is the only value of Y5 and the last value of i.
    */
   public static final int[] j = new int[]{16843161, 16843849, 16843850, 16843851};
   public static final int[] k = new int[]{16842964, 16843919, 16844096, 2130969068, 2130969104, 2130969367, 2130969368, 2130969773};
   public static final int[] t = new int[]{2130969767, 2130969768, 2130969770, 2130969771};
   public static final int[] u = new int[]{2130969363, 2130969364};
   public static final int[] x = new int[]{16843033, 2130969757, 2130969902, 2130969904};
   public static final int[] y = new int[]{16843074, 2130969897, 2130969898, 2130969899};
   public static final int[] z = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
   public static final int[] A = new int[]{
      16842804, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668, 2130969045, 2130969046, 2130969048, 2130969050,
      2130969052, 2130969053, 2130969054, 2130969055, 2130969140, 2130969163, 2130969172, 2130969288, 2130969370, 2130969837, 2130969872
   };
   /**
    * B has 127 entries, so positions 0 to 126 are valid. Its values ascend from 16842839 at
    * position 0 to 2130970017 at position 126; only the first two lie below 2130968588.
    */
   public static final int[] B = new int[]{
      16842839, 16842926, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
      2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968627, 2130968635, 2130968636, 2130968637, 2130968638, 2130968662,
      2130968722, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745, 2130968752, 2130968753, 2130968791, 2130968803, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968875, 2130968876, 2130968883,
      2130968927, 2130969021, 2130969026, 2130969027, 2130969032, 2130969034, 2130969059, 2130969060, 2130969063, 2130969064, 2130969066, 2130969209, 2130969229, 2130969374, 2130969375, 2130969376, 2130969377, 2130969380, 2130969381, 2130969382,
      2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969545, 2130969546, 2130969547, 2130969599, 2130969601, 2130969629, 2130969632, 2130969633, 2130969634, 2130969686, 2130969697, 2130969699, 2130969700, 2130969745,
      2130969746, 2130969801, 2130969848, 2130969850, 2130969851, 2130969852, 2130969854, 2130969855, 2130969856, 2130969857, 2130969866, 2130969867, 2130969920, 2130969921, 2130969923, 2130969924, 2130969993, 2130970008, 2130970009, 2130970010,
      2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017
   };
   public static final int[] C = new int[]{2130968672, 2130968682, 2130968684, 2130969211, 2130969435, 2130969524, 2130969992};
   public static final int[] K = new int[]{16843065, 2130969198, 2130969237, 2130969469, 2130969718, 2130969721, 2130969933, 2130969936, 2130969938};
   public static final int[] T = new int[]{2130968680, 2130969068, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969201, 2130969538, 2130969540, 2130969541};
   public static final int[] U = new int[]{2130969255};
   /**
    * All four values of P2, 2130969538, 2130969540, 2130969541 and 2130969544, appear in W, while
    * T holds only the first three of them.
    */
   public static final int[] W = new int[]{
      16843039, 16843840, 2130968680, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968714, 2130968715, 2130968716, 2130969182, 2130969538, 2130969540, 2130969541, 2130969544, 2130969707, 2130969710
   };
   public static final int[] o0 = new int[]{2130968644};
   public static final int[] p0 = new int[]{16843071, 16843072, 2130968768, 2130968769, 2130968770, 2130968773, 2130968774, 2130968777, 2130968917, 2130968918, 2130968920, 2130968921, 2130968923};
   public static final int[] r0 = new int[]{
      16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968796, 2130968797, 2130968800, 2130968801, 2130968805, 2130968806, 2130968807, 2130968809, 2130968810, 2130968811, 2130968812, 2130968813, 2130968814,
      2130968815, 2130968820, 2130968821, 2130968822, 2130968824, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130969089, 2130969199, 2130969214, 2130969220, 2130969652, 2130969707, 2130969710,
      2130969723, 2130969868, 2130969877
   };
   public static final int[] g1 = new int[]{2130968794, 2130968816, 2130968817, 2130968818, 2130969702, 2130969734, 2130969736};
   public static final int[] o1 = new int[]{2130969238, 2130969240, 2130969241};
   public static final int[] s1 = new int[]{2130968836, 2130968839};
   public static final int[] v1 = new int[]{2130968837, 2130969426, 2130969703};
   public static final int[] z1 = new int[]{
      2130968851, 2130968852, 2130968925, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969116, 2130969174, 2130969439, 2130969674, 2130969676, 2130969774, 2130969905, 2130969907, 2130969908, 2130969919
   };
   public static final int[] U1 = new int[]{2130969301, 2130969302};
   public static final int[] X1 = new int[]{16843173, 16843551, 16844359, 2130968645, 2130969284};
   public static final int[] Y1 = new int[]{16843015, 2130968746, 2130968754, 2130968755};
   /**
    * Z1 has 124 entries. Its first 13 values match those of c2, up to 16843072, but at position 13
    * Z1 holds 16843551 where c2 holds 16843189, so the same position picks different values in the
    * two arrays from there on.
    */
   public static final int[] Z1 = new int[]{
      16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
      16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968650, 2130968651, 2130968688, 2130968689, 2130968690, 2130968789, 2130968906, 2130968907, 2130969043, 2130969143, 2130969144,
      2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969186, 2130969303, 2130969304, 2130969305,
      2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325,
      2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345,
      2130969346, 2130969347, 2130969348, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969361, 2130969365, 2130969502, 2130969503, 2130969555, 2130969580, 2130969590, 2130969623,
      2130969624, 2130969625, 2130969941, 2130969943, 2130969945, 2130969998
   };
   public static final int[] a2 = new int[]{
      16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840,
      16844091, 16844092, 2130968688, 2130968689, 2130968690, 2130968789, 2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968903, 2130968906, 2130968907, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150,
      2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969186, 2130969295, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312,
      2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334,
      2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357,
      2130969358, 2130969361, 2130969362, 2130969365
   };
   public static final int[] b2 = new int[]{2130968909, 2130969586};
   public static final int[] c2 = new int[]{
      16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555,
      16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968650, 2130968651, 2130968688, 2130968689, 2130968690, 2130968789, 2130968902, 2130968906, 2130968907, 2130969019, 2130969043,
      2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969186, 2130969303,
      2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969322, 2130969323, 2130969324,
      2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969345,
      2130969346, 2130969347, 2130969348, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969361, 2130969365, 2130969502, 2130969503, 2130969555, 2130969580, 2130969590, 2130969625,
      2130969943, 2130969945
   };
   public static final int[] d2 = new int[]{2130969283, 2130969772};
   public static final int[] e2 = new int[]{16842931, 2130969298, 2130969299, 2130969300, 2130969349, 2130969359, 2130969360};
   public static final int[] f2 = new int[]{2130968660, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968994, 2130968995, 2130968996, 2130969465};
   public static final int[] g2 = new int[]{2130968658, 2130968659, 2130968686, 2130968854, 2130969051, 2130969181, 2130969744, 2130969885};
   public static final int[] h2 = new int[]{2130968850, 2130969068, 2130969113, 2130969199, 2130969723, 2130969731};
   public static final int[] i2 = new int[]{2130968706, 2130968707};
   public static final int[] l2 = new int[]{
      16842766, 2130968680, 2130968681, 2130968721, 2130969068, 2130969089, 2130969122, 2130969123, 2130969199, 2130969212, 2130969438, 2130969618, 2130969652, 2130969707, 2130969710, 2130969723, 2130969981
   };
   /**
    * B2's single value, 2130968706, is the first entry of i2.
    */
   public static final int[] B2 = new int[]{2130968706};
   public static final int[] D2 = new int[]{2130969269, 2130969371};
   public static final int[] G2 = new int[]{2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170};
   public static final int[] H2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969162, 2130969171, 2130969172, 2130969173, 2130969951};
   public static final int[] I2 = new int[]{16843017, 16843264, 2130969175};
   public static final int[] M2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
   public static final int[] N2 = new int[]{16843173, 16844052};
   public static final int[] O2 = new int[]{
      2130968647, 2130968717, 2130968739, 2130968926, 2130968984, 2130969230, 2130969231, 2130969232, 2130969233, 2130969536, 2130969666, 2130969667, 2130969669, 2130970000
   };
   public static final int[] P2 = new int[]{2130969538, 2130969540, 2130969541, 2130969544};
   public static final int[] Q2 = new int[]{
      16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968986, 2130969179, 2130969502, 2130969504, 2130969941, 2130969943, 2130969945
   };
   /**
    * R2 and T2 share their first sixteen values, from 16843551 to 2130969945, and each has 21
    * entries; they differ only in the last five, which run 2130970002 to 2130970006 here against
    * 2130970001 to 2130970005 in T2. So position 16 holds 2130970002 here and 2130970001 there.
    */
   public static final int[] R2 = new int[]{
      16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968986, 2130969179, 2130969502, 2130969504, 2130969943, 2130969945, 2130970002, 2130970003, 2130970004, 2130970005, 2130970006
   };
   public static final int[] S2 = new int[]{
      2130968986, 2130969043, 2130969179, 2130969281, 2130969504, 2130969555, 2130969558, 2130969559, 2130969560, 2130969561, 2130969737, 2130969943
   };
   public static final int[] T2 = new int[]{
      16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968986, 2130969179, 2130969502, 2130969504, 2130969943, 2130969945, 2130970001, 2130970002, 2130970003, 2130970004, 2130970005
   };
   public static final int[] U2 = new int[]{
      2130969179, 2130969504, 2130969505, 2130969506, 2130969526, 2130969528, 2130969529, 2130969947, 2130969948, 2130969949, 2130969995, 2130969996, 2130969997
   };
   public static final int[] V2 = new int[]{
      16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968688, 2130968689, 2130968690, 2130968789, 2130968906, 2130968907, 2130969186, 2130969303, 2130969304,
      2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322,
      2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969338, 2130969339, 2130969340, 2130969341,
      2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969361, 2130969365,
      2130969437, 2130969441, 2130969468, 2130969472
   };
   public static final int[] W2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969031, 2130969033, 2130969460, 2130969722};
   public static final int[] X2 = new int[]{16842931, 16842996, 16842997, 16843137};
   public static final int[] Y2 = new int[]{2130969234, 2130969239};
   public static final int[] b3 = new int[]{16843436, 16843437};
   public static final int[] c3 = new int[]{2130968673, 2130968674, 2130968675, 2130968676};
   public static final int[] d3 = new int[]{2130969403, 2130969404, 2130969405, 2130969406, 2130969407};
   public static final int[] e3 = new int[]{16843296};
   public static final int[] g3 = new int[]{
      16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968680, 2130968681, 2130968935, 2130969068, 2130969213, 2130969215, 2130969216, 2130969217, 2130969221, 2130969222, 2130969652, 2130969707, 2130969710, 2130969775, 2130969776
   };
   /**
    * A3's last two values, 2130969702 and 2130969736, are also the last two of g1, but its first
    * value, 2130968793, is one below g1's first, 2130968794.
    */
   public static final int[] A3 = new int[]{2130968793, 2130969702, 2130969736};
   public static final int[] E3 = new int[]{16843277, 2130969002, 2130969003, 2130969004, 2130969005, 2130969520, 2130969630, 2130970019, 2130970020, 2130970021};
   public static final int[] N3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969253, 2130969262, 2130969263, 2130969270, 2130969271, 2130969276};
   public static final int[] Y3 = new int[]{
      16843237, 2130968771, 2130968796, 2130968798, 2130968799, 2130968800, 2130969652, 2130969707, 2130969710, 2130969769, 2130969775, 2130969776
   };
   /**
    * i4 and l4 hold the same two values in the same order, but they are separate array objects; b6
    * holds only their second value, 2130969982.
    */
   public static final int[] i4 = new int[]{2130968754, 2130969982};
   public static final int[] l4 = new int[]{2130968754, 2130969982};
   public static final int[] o4 = new int[]{2130969707, 2130969710};
   /**
    * r4 and v4 differ only at position 0: 16843958 here and 16842804 in v4. v4's first value also
    * opens z, A, r0, j8 and o8.
    */
   public static final int[] r4 = new int[]{16843958, 16844159, 2130969370};
   public static final int[] v4 = new int[]{16842804, 16844159, 2130969370};
   public static final int[] z4 = new int[]{2130968838, 2130969282};
   public static final int[] A4 = new int[]{2130969513, 2130969781, 2130969906};
   public static final int[] E4 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
   public static final int[] F4 = new int[]{
      16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968601, 2130968621, 2130968625, 2130968646,
      2130968910, 2130969221, 2130969222, 2130969525, 2130969719, 2130969926
   };
   public static final int[] G4 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969617, 2130969777};
   public static final int[] H4 = new int[]{2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478};
   public static final int[] I4 = new int[]{2130968650, 2130968651, 2130969043, 2130969501, 2130969503, 2130969555, 2130969623, 2130969624, 2130969625, 2130969943};
   public static final int[] J4 = new int[]{2130969527, 2130969530};
   public static final int[] K4 = new int[]{2130968655, 2130968985, 2130969295, 2130969479, 2130969502, 2130969724};
   public static final int[] L4 = new int[]{2130969006, 2130969296};
   public static final int[] M4 = new int[]{2130969834, 2130969835, 2130969836};
   public static final int[] N4 = new int[]{
      2130968680, 2130969068, 2130969252, 2130969257, 2130969258, 2130969261, 2130969274, 2130969275, 2130969276, 2130969287, 2130969461
   };
   public static final int[] Z4 = new int[]{2130969191, 2130969462};
   public static final int[] a5 = new int[]{
      16842964, 16842973, 16843039, 2130969068, 2130969191, 2130969252, 2130969254, 2130969256, 2130969257, 2130969258, 2130969259, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
      2130969267, 2130969268, 2130969273, 2130969276, 2130969461, 2130969707, 2130969710
   };
   public static final int[] b5 = new int[]{2130968835, 2130969832};
   public static final int[] c5 = new int[]{
      2130968661, 2130969040, 2130969041, 2130969042, 2130969369, 2130969432, 2130969440, 2130969507, 2130969518, 2130969532, 2130969665, 2130969752, 2130969753, 2130969754, 2130969755, 2130969756, 2130969928, 2130969929, 2130969930
   };
   public static final int[] d5 = new int[]{16843126, 16843465, 2130969535};
   public static final int[] e5 = new int[]{2130969766};
   public static final int[] f5 = new int[]{16842972, 16843551, 2130969337, 2130969502, 2130969998};
   public static final int[] g5 = new int[]{2130969426};
   public static final int[] i5 = new int[]{2130969470, 2130969991};
   public static final int[] j5 = new int[]{2130969537, 2130969543};
   public static final int[] k5 = new int[]{16842948, 16842987, 16842993, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969297, 2130969648, 2130969743, 2130969758};
   public static final int[] l5 = new int[]{2130969245};
   public static final int[] m5 = new int[]{2130968713};
   /**
    * o5 holds e3's single value, 16843296, at position 2.
    */
   public static final int[] o5 = new int[]{
      16842970, 16843039, 16843296, 16843364, 2130968840, 2130968899, 2130969011, 2130969184, 2130969223, 2130969294, 2130969626, 2130969627, 2130969683, 2130969684, 2130969778, 2130969788, 2130969999
   };
   /**
    * p5's ten values climb by one from 2130968930 to 2130968940 but skip 2130968935, so from
    * position 5 on each value equals 2130968931 plus the position; position 5 holds 2130968936 and
    * position 9 holds 2130968940.
    */
   public static final int[] p5 = new int[]{2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940};
   public static final int[] A5 = new int[]{2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130969707, 2130969710, 2130969775, 2130969776};
   public static final int[] K5 = new int[]{
      16842766, 16842788, 16843078, 16843486, 16843487, 2130969187, 2130969188, 2130969285, 2130969286, 2130969886, 2130969887, 2130969888, 2130969889, 2130969890, 2130969894, 2130969895, 2130969896, 2130969900, 2130969933, 2130969934,
      2130969935, 2130969937
   };
   public static final int[] L5 = new int[]{2130969739, 2130969740, 2130969741};
   public static final int[] M5 = new int[]{16843039, 2130968623, 2130968652, 2130968677, 2130968680, 2130968681, 2130969068, 2130969433};
   public static final int[] V5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969600};
   public static final int[] W5 = new int[]{16842960, 2130968908};
   /**
    * Same values as h; see the note there about separate objects.
    */
   public static final int[] X5 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
   public static final int[] Y5 = new int[]{16843161};
   public static final int[] Z5 = new int[]{2130969012};
   public static final int[] a6 = new int[]{16843044, 16843045, 16843074, 2130969726, 2130969751, 2130969797, 2130969798, 2130969802, 2130969891, 2130969892, 2130969893, 2130969932, 2130969939, 2130969940};
   public static final int[] b6 = new int[]{2130969982};
   public static final int[] c6 = new int[]{16842754, 16842994, 16843087};
   /**
    * g6 has 26 values counting up by one from 2130969805, except that 2130969828 is skipped:
    * position 22 holds 2130969827, and position 23 holds 2130969829.
    */
   public static final int[] g6 = new int[]{
      2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969823, 2130969824,
      2130969825, 2130969826, 2130969827, 2130969829, 2130969830, 2130969831
   };
   public static final int[] H6 = new int[]{
      16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969163, 2130969172, 2130969837, 2130969872
   };
   public static final int[] V6 = new int[]{2130969870};
   /**
    * X6 has 65 entries, so its valid positions are 0 to 64; position 0 holds 16842766, and
    * position 64 holds 2130969787.
    */
   public static final int[] X6 = new int[]{
      16842766, 16842906, 16843039, 16843071, 16843088, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968945, 2130968946, 2130968948, 2130968949,
      2130968950, 2130968951, 2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969105, 2130969194, 2130969195,
      2130969196, 2130969197, 2130969205, 2130969206, 2130969207, 2130969208, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554, 2130969583, 2130969584, 2130969585, 2130969614, 2130969615, 2130969616, 2130969707, 2130969710, 2130969761,
      2130969762, 2130969763, 2130969764, 2130969765, 2130969785, 2130969786, 2130969787
   };
   public static final int[] j8 = new int[]{16842804, 2130969087, 2130969088};
   public static final int[] n8 = new int[]{
      16842927, 16843072, 2130968747, 2130968848, 2130968849, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 2130969391, 2130969392, 2130969434, 2130969461, 2130969511,
      2130969512, 2130969600, 2130969780, 2130969782, 2130969783, 2130969905, 2130969909, 2130969910, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916
   };
   public static final int[] o8 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968680};
   public static final int[] p8 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969941};
   public static final int[] q8 = new int[]{
      16842960, 2130968669, 2130968904, 2130968905, 2130969062, 2130969296, 2130969499, 2130969555, 2130969759, 2130969942, 2130969944
   };
   public static final int[] r8 = new int[]{2130968908, 2130969641, 2130969642, 2130969643, 2130969644};
   public static final int[] s8 = new int[]{16842752, 16842970, 2130969539, 2130969542, 2130969883};
   public static final int[] t8 = new int[]{16842964, 2130968680, 2130968681};
   /**
    * u8's single value, 16842948, is also the first entry of Z1, a2, c2 and V2.
    */
   public static final int[] u8 = new int[]{16842948};
   /**
    * The last array has three ascending values, 16842960, 16842994 and 16842995; the first of
    * these also opens W5 and q8.
    */
   public static final int[] v8 = new int[]{16842960, 16842994, 16842995};
}
