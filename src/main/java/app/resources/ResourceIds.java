/*
 * Holds two kinds of static data: int constants used as zero-based positions, and int arrays whose
 * entries each rise in ascending order. The class has no methods and keeps no state beyond these
 * fields. Other code pairs a constant with an array to pick one entry, so each constant is only
 * meaningful while it stays below the length of the array it is used with. Array lengths here
 * range from 1 (ARR_u) to 65 (ARR_D5), and constant values range from 0 to 64.
 */
package app.resources;

/**
 * Attribute id arrays and the index constants that go with them.
 */
public final class ResourceIds {
    /**
     * Each ID_ field is a static final int set from a literal, which makes it a compile-time
     * constant: javac copies the number into every class that reads it. After a value here is
     * changed, each class that uses it must be recompiled, or it keeps running with the old
     * number.
     */
    public static final int ID_A=3;
    /**
     * Read as a zero-based position, 35 is the thirty-sixth slot, so it is in range only for an
     * array with at least 36 entries. Only ARR_Q (42 entries) and ARR_D5 (65 entries) are that
     * long.
     */
    public static final int ID_A0=35;
    public static final int ID_A1=3;
    public static final int ID_A2=6;
    public static final int ID_A3=5;
    public static final int ID_A4=6;
    public static final int ID_A5=14;
    /**
     * 48 is in range only for ARR_D5, the only array here with more than 42 entries. Used with any
     * other array, it would throw ArrayIndexOutOfBoundsException.
     */
    public static final int ID_A6=48;
    /**
     * Many names share a value: ID_B and ID_B1 are both 4, as ID_A, ID_A1 and ID_P are all 3.
     * Searching for a value will not show which constant a given slot belongs to.
     */
    public static final int ID_B=4;
    public static final int ID_B0=36;
    public static final int ID_B1=4;
    public static final int ID_B2=7;
    public static final int ID_B3=6;
    public static final int ID_B4=9;
    public static final int ID_B6=49;
    public static final int ID_C=5;
    public static final int ID_C0=37;
    public static final int ID_C1=5;
    public static final int ID_C2=8;
    public static final int ID_C3=7;
    public static final int ID_C4=10;
    /**
     * Zero is in range for every array here, since even the smallest ones, such as ARR_u and
     * ARR_B5, still hold one entry.
     */
    public static final int ID_C5=0;
    public static final int ID_C6=50;
    public static final int ID_D=6;
    public static final int ID_D0=39;
    public static final int ID_D1=6;
    public static final int ID_D2=9;
    public static final int ID_D3=8;
    public static final int ID_D6=51;
    public static final int ID_E=7;
    public static final int ID_E0=40;
    public static final int ID_E1=7;
    public static final int ID_E3=9;
    public static final int ID_E4=0;
    public static final int ID_E5=0;
    public static final int ID_E6=52;
    public static final int ID_F=8;
    public static final int ID_F0=41;
    public static final int ID_F1=8;
    public static final int ID_F2=0;
    public static final int ID_F3=10;
    public static final int ID_F4=1;
    public static final int ID_F5=1;
    public static final int ID_F6=53;
    public static final int ID_G=9;
    public static final int ID_G1=9;
    public static final int ID_G2=1;
    public static final int ID_G4=2;
    public static final int ID_G5=2;
    /**
     * ID_G6 is 54 and ID_H6 is 57, so no constant of this form holds 55 or 56. The values have
     * gaps and cannot be rebuilt by counting names in order.
     */
    public static final int ID_G6=54;
    public static final int ID_H=10;
    public static final int ID_H0=0;
    public static final int ID_H1=10;
    public static final int ID_H2=2;
    public static final int ID_H3=0;
    public static final int ID_H4=3;
    public static final int ID_H5=3;
    public static final int ID_H6=57;
    public static final int ID_I=11;
    public static final int ID_I0=1;
    public static final int ID_I1=11;
    public static final int ID_I2=3;
    public static final int ID_I3=1;
    public static final int ID_I4=4;
    public static final int ID_I5=4;
    public static final int ID_I6=58;
    public static final int ID_J=12;
    public static final int ID_J0=2;
    public static final int ID_J1=12;
    public static final int ID_J2=4;
    public static final int ID_J3=2;
    public static final int ID_J4=5;
    public static final int ID_J5=5;
    public static final int ID_J6=59;
    public static final int ID_K=13;
    public static final int ID_K0=3;
    /**
     * ID_K1 is 15 even though ID_J1 is 12, and ID_l1 further down is also 15. Alphabetical order
     * of the names does not match the order of the values.
     */
    public static final int ID_K1=15;
    public static final int ID_K2=5;
    public static final int ID_K3=3;
    public static final int ID_K4=6;
    public static final int ID_K5=6;
    public static final int ID_K6=60;
    public static final int ID_L=14;
    public static final int ID_L0=4;
    public static final int ID_L1=16;
    public static final int ID_L2=6;
    public static final int ID_L3=4;
    public static final int ID_L4=7;
    public static final int ID_L5=7;
    public static final int ID_L6=61;
    public static final int ID_M=15;
    public static final int ID_M0=5;
    public static final int ID_M2=7;
    public static final int ID_M3=5;
    public static final int ID_M5=8;
    public static final int ID_M6=62;
    public static final int ID_N=16;
    public static final int ID_N0=6;
    /**
     * The sequence restarts at 0 here, after reaching 16 at ID_L1. Constants that share a suffix
     * digit do not form one unbroken run.
     */
    public static final int ID_N1=0;
    public static final int ID_N2=8;
    public static final int ID_N3=6;
    public static final int ID_N4=0;
    public static final int ID_N5=9;
    public static final int ID_N6=63;
    public static final int ID_O2=9;
    public static final int ID_O3=7;
    public static final int ID_O4=1;
    public static final int ID_O5=10;
    public static final int ID_O6=64;
    /**
     * ID_P repeats the 3 already held by ID_A and ID_A1. Removing or renumbering one of them does
     * not affect the others.
     */
    public static final int ID_P=3;
    public static final int ID_P0=0;
    public static final int ID_P1=0;
    public static final int ID_P3=8;
    public static final int ID_P4=2;
    public static final int ID_P5=11;
    public static final int ID_Q0=1;
    public static final int ID_Q1=1;
    public static final int ID_Q2=0;
    public static final int ID_Q3=9;
    public static final int ID_Q4=3;
    public static final int ID_Q5=12;
    /**
     * ID_Q6 is 0, far below the 48 to 64 held by ID_A6 through ID_O6, so the digit at the end of a
     * name does not bound its value.
     */
    public static final int ID_Q6=0;
    public static final int ID_R=0;
    public static final int ID_R2=1;
    public static final int ID_R3=10;
    public static final int ID_R4=4;
    public static final int ID_R5=13;
    public static final int ID_R6=1;
    public static final int ID_S=1;
    public static final int ID_S0=0;
    public static final int ID_S1=0;
    public static final int ID_S2=2;
    public static final int ID_S3=11;
    public static final int ID_S4=5;
    public static final int ID_S5=14;
    public static final int ID_S6=2;
    public static final int ID_T=2;
    public static final int ID_T0=1;
    public static final int ID_T1=1;
    public static final int ID_T2=3;
    public static final int ID_T3=12;
    public static final int ID_T4=6;
    public static final int ID_T5=15;
    public static final int ID_U=3;
    public static final int ID_U0=2;
    public static final int ID_U1=2;
    public static final int ID_U2=4;
    public static final int ID_U3=13;
    public static final int ID_U4=7;
    public static final int ID_U5=16;
    public static final int ID_V=4;
    public static final int ID_V2=5;
    public static final int ID_V3=14;
    public static final int ID_V4=8;
    public static final int ID_V5=17;
    public static final int ID_W=5;
    public static final int ID_W0=0;
    public static final int ID_W1=0;
    public static final int ID_W2=6;
    public static final int ID_W3=15;
    public static final int ID_W4=9;
    public static final int ID_W5=18;
    public static final int ID_X=6;
    public static final int ID_X0=1;
    public static final int ID_X2=10;
    public static final int ID_X3=16;
    public static final int ID_X4=10;
    public static final int ID_X5=19;
    public static final int ID_Y=7;
    public static final int ID_Y0=2;
    public static final int ID_Y1=0;
    public static final int ID_Y2=11;
    public static final int ID_Y3=17;
    public static final int ID_Y4=11;
    public static final int ID_Y5=20;
    public static final int ID_Z=8;
    /**
     * ID_Z0 is 3, while ID_z0 further down is 34. Upper- and lower-case names are distinct Java
     * identifiers with unrelated values.
     */
    public static final int ID_Z0=3;
    public static final int ID_Z1=1;
    public static final int ID_Z3=18;
    public static final int ID_Z4=12;
    public static final int ID_Z5=21;
    public static final int ID_a0=9;
    public static final int ID_a1=4;
    public static final int ID_a2=2;
    public static final int ID_a3=0;
    /**
     * 19 needs an array of at least 20 entries. Only ARR_V0, ARR_X1, ARR_G3, ARR_M4, ARR_Q and
     * ARR_D5 are that long.
     */
    public static final int ID_a4=19;
    public static final int ID_a5=13;
    public static final int ID_a6=22;
    public static final int ID_b=0;
    public static final int ID_b0=10;
    public static final int ID_b1=5;
    public static final int ID_b2=3;
    public static final int ID_b3=1;
    /**
     * 20 is the last valid index of a 21-entry array such as ARR_X1. ARR_V0 has exactly 20
     * entries, so this value is one past its end.
     */
    public static final int ID_b4=20;
    public static final int ID_b5=14;
    public static final int ID_b6=23;
    public static final int ID_c=1;
    public static final int ID_c0=11;
    public static final int ID_c1=6;
    public static final int ID_c2=4;
    public static final int ID_c5=15;
    public static final int ID_c6=24;
    public static final int ID_d=2;
    public static final int ID_d0=12;
    public static final int ID_d1=7;
    public static final int ID_d2=5;
    public static final int ID_d3=0;
    public static final int ID_d4=0;
    public static final int ID_d5=16;
    public static final int ID_d6=25;
    public static final int ID_e=3;
    public static final int ID_e0=13;
    public static final int ID_e1=8;
    public static final int ID_e2=6;
    public static final int ID_e3=1;
    public static final int ID_e5=17;
    public static final int ID_e6=26;
    public static final int ID_f=4;
    public static final int ID_f0=14;
    public static final int ID_f1=9;
    public static final int ID_f2=7;
    public static final int ID_f4=0;
    public static final int ID_f5=18;
    public static final int ID_f6=27;
    public static final int ID_g=5;
    public static final int ID_g0=15;
    public static final int ID_g1=10;
    public static final int ID_g2=8;
    public static final int ID_g3=0;
    public static final int ID_g5=19;
    public static final int ID_g6=28;
    public static final int ID_h=6;
    public static final int ID_h0=16;
    public static final int ID_h1=11;
    public static final int ID_h2=9;
    public static final int ID_h3=1;
    public static final int ID_h4=0;
    public static final int ID_h5=20;
    public static final int ID_h6=29;
    public static final int ID_i=7;
    public static final int ID_i0=17;
    public static final int ID_i1=12;
    public static final int ID_i2=10;
    public static final int ID_i5=21;
    public static final int ID_i6=30;
    public static final int ID_j0=18;
    public static final int ID_j1=13;
    public static final int ID_j2=11;
    public static final int ID_j3=0;
    public static final int ID_j4=0;
    public static final int ID_j5=22;
    public static final int ID_j6=31;
    public static final int ID_k=0;
    public static final int ID_k0=19;
    public static final int ID_k1=14;
    public static final int ID_k2=12;
    public static final int ID_k3=1;
    public static final int ID_k4=1;
    public static final int ID_k5=23;
    public static final int ID_k6=32;
    public static final int ID_l=1;
    public static final int ID_l0=20;
    public static final int ID_l1=15;
    public static final int ID_l2=13;
    public static final int ID_l3=2;
    public static final int ID_l4=2;
    public static final int ID_l5=24;
    public static final int ID_l6=33;
    public static final int ID_m0=21;
    public static final int ID_m1=16;
    public static final int ID_m2=14;
    public static final int ID_m4=3;
    /**
     * 25 is the last index of the 26-entry ARR_M4, where it selects 2130969479. ARR_Q and ARR_D5
     * are the only other arrays long enough for it.
     */
    public static final int ID_m5=25;
    public static final int ID_m6=34;
    public static final int ID_n=0;
    public static final int ID_n0=22;
    public static final int ID_n1=17;
    public static final int ID_n2=15;
    public static final int ID_n3=0;
    public static final int ID_n4=4;
    public static final int ID_n6=35;
    public static final int ID_o=1;
    public static final int ID_o0=23;
    public static final int ID_o1=18;
    public static final int ID_o2=16;
    public static final int ID_o3=1;
    public static final int ID_o4=5;
    public static final int ID_o5=0;
    public static final int ID_o6=36;
    public static final int ID_p=2;
    public static final int ID_p0=24;
    public static final int ID_p1=19;
    /**
     * ID_p2 jumps from ID_o2's 16 to 19, leaving 17 and 18 without a ...2 constant. ID_p1 holds
     * the same 19.
     */
    public static final int ID_p2=19;
    public static final int ID_p3=2;
    public static final int ID_p4=6;
    public static final int ID_p5=1;
    public static final int ID_p6=37;
    public static final int ID_q=3;
    public static final int ID_q0=25;
    public static final int ID_q2=20;
    public static final int ID_q4=7;
    public static final int ID_q5=2;
    public static final int ID_q6=38;
    public static final int ID_r=4;
    public static final int ID_r0=26;
    public static final int ID_r1=0;
    public static final int ID_r3=0;
    public static final int ID_r4=8;
    public static final int ID_r5=3;
    public static final int ID_r6=39;
    public static final int ID_s=5;
    public static final int ID_s0=27;
    public static final int ID_s1=1;
    public static final int ID_s2=0;
    public static final int ID_s3=1;
    public static final int ID_s4=9;
    public static final int ID_s5=4;
    public static final int ID_s6=40;
    public static final int ID_t=6;
    public static final int ID_t0=28;
    public static final int ID_t2=1;
    public static final int ID_t3=2;
    public static final int ID_t5=5;
    public static final int ID_t6=41;
    public static final int ID_u0=29;
    public static final int ID_u1=0;
    public static final int ID_u2=2;
    public static final int ID_u4=0;
    public static final int ID_u5=6;
    public static final int ID_u6=42;
    public static final int ID_v=0;
    public static final int ID_v0=30;
    public static final int ID_v1=1;
    public static final int ID_v3=0;
    public static final int ID_v4=1;
    public static final int ID_v5=7;
    public static final int ID_v6=43;
    public static final int ID_w0=31;
    public static final int ID_w2=1;
    public static final int ID_w3=1;
    public static final int ID_w4=2;
    public static final int ID_w5=8;
    public static final int ID_w6=44;
    public static final int ID_x=0;
    public static final int ID_x0=32;
    public static final int ID_x1=0;
    public static final int ID_x2=2;
    public static final int ID_x3=2;
    public static final int ID_x4=3;
    public static final int ID_x5=9;
    public static final int ID_x6=45;
    public static final int ID_y=1;
    public static final int ID_y0=33;
    public static final int ID_y1=1;
    public static final int ID_y2=3;
    public static final int ID_y3=3;
    public static final int ID_y4=4;
    public static final int ID_y5=10;
    public static final int ID_y6=46;
    public static final int ID_z=2;
    /**
     * ID_z0 is 34 and ID_A0 near the top is 35, so the ...0 values carry on across the jump from
     * lower-case z back to upper-case A. No ...0 constant holds 38.
     */
    public static final int ID_z0=34;
    public static final int ID_z1=2;
    public static final int ID_z2=4;
    public static final int ID_z3=4;
    public static final int ID_z4=5;
    public static final int ID_z5=12;
    /**
     * ID_z6 is 47 and ID_A6 at the top is 48, the same carry-over seen in the ...0 values.
     */
    public static final int ID_z6=47;
    /**
     * Eight entries, indices 0 to 7. As in every array below, the entries are ascending. Inserting
     * or removing an entry moves every later entry, so any constant that pointed past that spot
     * now reads a different value. final fixes only the reference: the array itself is one shared
     * instance, and a write to an element is seen by every reader. Unlike the inlined ID_
     * constants, reading an array field makes the class initialize and build all of its arrays.
     */
    public static final int[] ARR_a={
        16842964,16843919,16844096,2130968940,2130968961,2130969178,
                2130969179,2130969434
    };
    /**
     * Only indices 0 and 1 are in range. Any larger constant used with this array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] ARR_j={
        2130969175,2130969176
    };
    public static final int[] ARR_m={
        2130968682,2130968692,2130968694,2130969042,2130969232,2130969292,
                2130969610
    };
    /**
     * A single entry, so 0 is its only valid index.
     */
    public static final int[] ARR_u={
        2130969077
    };
    /**
     * Eighteen entries, indices 0 to 17. Its last two values, 2130969384 and 2130969387, are
     * exactly the pair that ARR_f3 holds on its own.
     */
    public static final int[] ARR_w={
        16843039,16843840,2130968690,2130968701,2130968702,2130968703,
                2130968704,2130968705,2130968707,2130968708,2130968709,2130969022,
                2130969304,2130969306,2130969307,2130969310,2130969384,2130969387
    };
    public static final int[] ARR_O={
        16843071,16843072,2130968745,2130968746,2130968747,2130968749,
                2130968750,2130968751,2130968861,2130968862,2130968864,2130968865,
                2130968867
    };
    /**
     * Forty-two entries, indices 0 to 41. The largest ...0 constant, ID_F0 = 41, would select the
     * last entry, 2130969523, and ID_A0 = 35 would select 2130969045.
     */
    public static final int[] ARR_Q={
        16842804,16842901,16842904,16842923,16843039,16843087,
                16843237,2130968767,2130968768,2130968771,2130968772,2130968774,
                2130968775,2130968776,2130968778,2130968779,2130968780,2130968781,
                2130968782,2130968783,2130968784,2130968789,2130968790,2130968791,
                2130968793,2130968808,2130968809,2130968810,2130968811,2130968812,
                2130968813,2130968814,2130968952,2130969033,2130969045,2130969049,
                2130969364,2130969384,2130969387,2130969394,2130969514,2130969523
    };
    public static final int[] ARR_G0={
        2130968766,2130968785,2130968786,2130968787,2130969381,2130969400,
                2130969401
    };
    public static final int[] ARR_O0={
        2130968804,2130968807
    };
    public static final int[] ARR_R0={
        2130968805,2130969224,2130969382
    };
    /**
     * Twenty entries, indices 0 to 19. ID_a4 = 19 would reach its last value, 2130969561; ID_b4 =
     * 20 would fall one past the end.
     */
    public static final int[] ARR_V0={
        2130968819,2130968820,2130968868,2130968963,2130968964,2130968965,
                2130968966,2130968967,2130968968,2130968969,2130968972,2130969018,
                2130969235,2130969372,2130969374,2130969435,2130969548,2130969550,
                2130969551,2130969561
    };
    public static final int[] ARR_q1={
        2130969113,2130969114
    };
    public static final int[] ARR_t1={
        2130968699,2130968700
    };
    /**
     * Seventeen entries, indices 0 to 16. Its first value, 16842766, is also the first value of
     * ARR_D5.
     */
    public static final int[] ARR_w1={
        16842766,2130968690,2130968691,2130968713,2130968940,2130968952,
                2130968978,2130968979,2130969033,2130969043,2130969234,2130969340,
                2130969364,2130969384,2130969387,2130969394,2130969607
    };
    public static final int[] ARR_M1={
        2130968699
    };
    public static final int[] ARR_O1={
        2130969091,2130969182
    };
    public static final int[] ARR_R1={
        16843017,16843264,2130969019
    };
    public static final int[] ARR_V1={
        16843296
    };
    /**
     * Twenty-one entries, indices 0 to 20. Four of its values, 16843191 to 16843194, also open
     * ARR_E2.
     */
    public static final int[] ARR_X1={
        16842964,16843191,16843192,16843193,16843194,16843237,
                2130968690,2130968691,2130968877,2130968940,2130969044,2130969046,
                2130969047,2130969048,2130969050,2130969051,2130969364,2130969384,
                2130969387,2130969436,2130969437
    };
    public static final int[] ARR_r2={
        2130968765,2130969381,2130969401
    };
    public static final int[] ARR_v2={
        16843277,2130968902,2130968903,2130968904,2130968905,2130969291,
                2130969350,2130969635,2130969636,2130969637
    };
    public static final int[] ARR_E2={
        16843191,16843192,16843193,16843194,2130969075,2130969084,
                2130969085,2130969092,2130969093,2130969097
    };
    public static final int[] ARR_P2={
        16843237,2130968748,2130968767,2130968769,2130968770,2130968771,
                2130969364,2130969384,2130969387,2130969430,2130969436,2130969437
    };
    public static final int[] ARR_Z2={
        2130968743,2130969608
    };
    /**
     * Holds the same two values as ARR_Z2 but is a separate array object. The two are not == to
     * each other, and an element written in one does not change the other.
     */
    public static final int[] ARR_c3={
        2130968743,2130969608
    };
    /**
     * This pair also appears inside ARR_w, ARR_Q, ARR_w1, ARR_X1, ARR_P2, ARR_G3, ARR_t4 and
     * ARR_D5. Editing it here changes only this array.
     */
    public static final int[] ARR_f3={
        2130969384,2130969387
    };
    public static final int[] ARR_i3={
        16843958,16844159,2130969181
    };
    /**
     * Matches ARR_i3 except for the first entry: 16842804 here against 16843958 there. Index 0 is
     * the only position where the two arrays give different results.
     */
    public static final int[] ARR_m3={
        16842804,16844159,2130969181
    };
    public static final int[] ARR_q3={
        2130969285,2130969441,2130969549
    };
    public static final int[] ARR_u3={
        2130968690,2130968940,2130969074,2130969079,2130969080,2130969083,
                2130969095,2130969096,2130969097,2130969104,2130969239
    };
    /**
     * Twenty-three entries, indices 0 to 22. It repeats many values from ARR_u3, including
     * 2130969239 and the 2130969384/2130969387 pair.
     */
    public static final int[] ARR_G3={
        16842964,16842973,16843039,2130968940,2130969026,2130969074,
                2130969076,2130969078,2130969079,2130969080,2130969081,2130969084,
                2130969085,2130969086,2130969087,2130969088,2130969089,2130969090,
                2130969094,2130969097,2130969239,2130969384,2130969387
    };
    public static final int[] ARR_c4={
        2130969224
    };
    public static final int[] ARR_e4={
        2130969071
    };
    public static final int[] ARR_g4={
        2130968706
    };
    /**
     * Ten entries. The values are consecutive except that 2130968877 is absent between the fifth
     * and sixth entries.
     */
    public static final int[] ARR_i4={
        2130968872,2130968873,2130968874,2130968875,2130968876,2130968878,
                2130968879,2130968880,2130968881,2130968882
    };
    public static final int[] ARR_t4={
        2130968861,2130968862,2130968863,2130968864,2130968865,2130968866,
                2130968867,2130969384,2130969387,2130969436,2130969437
    };
    public static final int[] ARR_D4={
        16843039,2130968650,2130968666,2130968687,2130968690,2130968691,
                2130968940,2130969230
    };
    /**
     * Twenty-six entries, indices 0 to 25. Each value is one more than the last, except between
     * indices 22 and 23, where 2130969475 is followed by 2130969477. Because of that gap, index n
     * does not simply equal 2130969453 plus n once n is above 22.
     */
    public static final int[] ARR_M4={
        2130969453,2130969454,2130969455,2130969456,2130969457,2130969458,
                2130969459,2130969460,2130969461,2130969462,2130969463,2130969464,
                2130969465,2130969466,2130969467,2130969468,2130969469,2130969470,
                2130969471,2130969472,2130969473,2130969474,2130969475,2130969477,
                2130969478,2130969479
    };
    /**
     * Sixteen entries, indices 0 to 15. The first twelve are the smaller values and the last four
     * the larger ones, keeping the ascending order.
     */
    public static final int[] ARR_n5={
        16842901,16842902,16842903,16842904,16842906,16842907,
                16843105,16843106,16843107,16843108,16843692,16844165,
                2130969007,2130969016,2130969484,2130969518
    };
    public static final int[] ARR_B5={
        2130969516
    };
    /**
     * Sixty-five entries, indices 0 to 64, which makes it the longest array here. ID_O6 = 64
     * selects its last entry, 2130969447. No other array accepts an index above 41, so the ...6
     * constants from 42 to 64 fit only here.
     */
    public static final int[] ARR_D5={
        16842766,16842906,16843039,16843071,16843088,2130968719,
                2130968720,2130968721,2130968722,2130968723,2130968724,2130968725,
                2130968726,2130968727,2130968728,2130968729,2130968883,2130968884,
                2130968885,2130968886,2130968887,2130968888,2130968944,2130968945,
                2130968946,2130968947,2130968948,2130968949,2130968953,2130968954,
                2130968955,2130968956,2130968957,2130968958,2130968959,2130968962,
                2130969028,2130969029,2130969030,2130969031,2130969036,2130969037,
                2130969038,2130969039,2130969314,2130969315,2130969316,2130969317,
                2130969318,2130969327,2130969328,2130969329,2130969336,2130969337,
                2130969338,2130969384,2130969387,2130969422,2130969423,2130969424,
                2130969425,2130969426,2130969445,2130969446,2130969447
    };
    /**
     * Three entries. Its first value, 16842804, is also the first entry of ARR_Q and ARR_m3.
     */
    public static final int[] ARR_P6={
        16842804,2130968950,2130968951
    };
}
