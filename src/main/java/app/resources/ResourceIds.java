/*
 * Supplies fixed lookup data and no behaviour: the IDS_ fields are int arrays of large values, and
 * the ID_ fields are small offsets, from 0 up to 71, to be read as positions inside those arrays.
 * Every field is a blank final assigned exactly once in the single static initializer. That block
 * runs the first time any field is read, so all arrays are built together and callers need no
 * setup or call order. The class does no lookups itself: a reader takes array[offset]. Many
 * offsets share a number, so the caller must pair each offset with the array it was laid out for.
 */
package app.resources;

/* Styleable attribute arrays and the attribute indices into them. */
public final class ResourceIds {
    /**
     * Holds 29 values in ascending order, so valid offsets are 0 through 28 and offset 29 throws
     * ArrayIndexOutOfBoundsException. A position here cannot be reused on another array even where
     * values overlap: 2130969211 sits at offset 13 here but at offset 3 in IDS_e. Because the
     * order is ascending, java.util.Arrays.binarySearch(IDS_a, 2130969211) returns 13.
     */
    public static final int[] IDS_a;
    /**
     * A one-entry array, so 0 is its only valid offset and any offset of 1 or more throws. Its
     * single value also leads IDS_T1, IDS_N2 and IDS_m5, sitting at offset 0 in each of those as
     * well.
     */
    public static final int[] IDS_b;
    /**
     * Single entry, so only offset 0 is valid. The same value takes different positions elsewhere:
     * offset 0 in IDS_H0, offset 3 in IDS_G6, offset 11 in IDS_O1 and IDS_R1, and offset 16 in
     * IDS_P1.
     */
    public static final int[] IDS_c;
    /**
     * Assigned a zero-length array, so every offset, including 0, throws, and a loop over it runs
     * zero times.
     */
    public static final int[] IDS_d;
    /**
     * Six values; offsets 0 and 1 read the same values as in IDS_a, but from offset 2 on the two
     * arrays diverge (2130968848 here against 2130968688 in IDS_a). An offset worked out against
     * one of them must therefore not be applied to the other.
     */
    public static final int[] IDS_e;
    public static final int[] IDS_f;
    /**
     * Eight values in ascending order, from 16842994 up to 2130969794, so valid offsets run 0 to
     * 7.
     */
    public static final int[] IDS_g;
    /**
     * Holds the same six values in the same order as IDS_j6, but each comes from its own new int[]
     * expression. IDS_h == IDS_j6 is therefore false, while java.util.Arrays.equals(IDS_h, IDS_j6)
     * is true, so code comparing these arrays must choose between identity and content.
     */
    public static final int[] IDS_h;
    /**
     * 16842960 is at offset 0 here and 16843161 at offset 1. The latter is also at offset 0 in
     * IDS_j and is the only entry of IDS_k6, so one value takes three different positions across
     * three arrays.
     */
    public static final int[] IDS_i;
    public static final int[] IDS_j;
    public static final int[] IDS_k;
    /**
     * Four values forming two adjacent pairs, 2130969830–2130969831 and 2130969835–2130969836. An
     * offset here therefore cannot be turned into a value by adding it to the first entry: offset
     * 2 reads 2130969835, not 2130969832.
     */
    public static final int[] IDS_l;
    public static final int[] IDS_m;
    /**
     * A second zero-length array, separate from IDS_d. IDS_d == IDS_q is false even though both
     * have length 0 and java.util.Arrays.equals reports them equal.
     */
    public static final int[] IDS_q;
    public static final int[] IDS_r;
    public static final int[] IDS_s;
    public static final int[] IDS_t;
    public static final int[] IDS_u;
    /**
     * The longest array here, at 127 values, so valid offsets run 0 to 126. Its runs of
     * consecutive values break at gaps, for example 2130968591 followed by 2130968593. An offset
     * therefore cannot be derived by subtracting the first large value from a target: 2130968593
     * is at offset 15, not 16.
     */
    public static final int[] IDS_v;
    public static final int[] IDS_w;
    /**
     * Nine values; the first, 16843065, is far below the other eight, which all lie above 2.13
     * billion. Valid offsets run 0 to 8.
     */
    public static final int[] IDS_T;
    public static final int[] IDS_c0;
    public static final int[] IDS_d0;
    /**
     * Holds 24 ascending values. Offsets 14 to 20 hold, in order, exactly the seven values of
     * IDS_F2, and offsets 21 and 22 hold the two values of IDS_o4. So offset 0 in IDS_F2
     * corresponds to offset 14 here, and java.util.Arrays.binarySearch(IDS_h0, 2130969449) returns
     * 14.
     */
    public static final int[] IDS_h0;
    public static final int[] IDS_F0;
    public static final int[] IDS_G0;
    public static final int[] IDS_H0;
    public static final int[] IDS_I0;
    /**
     * 42 ascending values, so valid offsets run 0 to 41. The pair 2130969752 and 2130969760, which
     * makes up all of IDS_o4, sits here at offsets 37 and 38 but at 21 and 22 in IDS_h0. This
     * shows how the same values land at different positions.
     */
    public static final int[] IDS_J0;
    public static final int[] IDS_y1;
    public static final int[] IDS_z1;
    public static final int[] IDS_D1;
    public static final int[] IDS_G1;
    public static final int[] IDS_K1;
    public static final int[] IDS_L1;
    public static final int[] IDS_M1;
    public static final int[] IDS_N1;
    /**
     * 124 values, offsets 0 to 123. Its first 13 entries match the first 13 of IDS_R1, but IDS_R1
     * then inserts 16843189 and 16843190. From there on every shared value sits two places later
     * there: 16843551 is at offset 13 here and at offset 15 in IDS_R1.
     */
    public static final int[] IDS_O1;
    /**
     * 115 values, offsets 0 to 114. It begins with the same value as IDS_O1 and IDS_R1 but
     * diverges at offset 1 (16842965 here, 16842960 in both of those), so positions in these three
     * long arrays cannot be mixed.
     */
    public static final int[] IDS_P1;
    public static final int[] IDS_Q1;
    /**
     * 122 values, offsets 0 to 121; it runs two entries behind IDS_O1 from offset 13 on, as
     * described at IDS_O1.
     */
    public static final int[] IDS_R1;
    public static final int[] IDS_S1;
    public static final int[] IDS_T1;
    public static final int[] IDS_U1;
    public static final int[] IDS_V1;
    /**
     * Its only value, 2130969072, is at offset 1 in IDS_X1 and at offset 12 in IDS_a. So only
     * offset 0 is valid here, and the same value needs a different offset in each array.
     */
    public static final int[] IDS_W1;
    public static final int[] IDS_X1;
    /**
     * Two values; the first is the only value of IDS_r2, so offset 0 reads the same number from
     * either array, while offset 1 is valid only here.
     */
    public static final int[] IDS_Y1;
    public static final int[] IDS_b2;
    public static final int[] IDS_r2;
    public static final int[] IDS_t2;
    public static final int[] IDS_u2;
    public static final int[] IDS_v2;
    public static final int[] IDS_w2;
    /**
     * Three values, against two in IDS_B2. 16842961 is at offset 2 here but at offset 1 in IDS_B2,
     * because IDS_B2 lacks the middle value 16842960.
     */
    public static final int[] IDS_A2;
    public static final int[] IDS_B2;
    /**
     * Twelve ascending values, all below 17 million, unlike most arrays here, which also carry
     * values above 2.13 billion. Valid offsets run 0 to 11.
     */
    public static final int[] IDS_C2;
    public static final int[] IDS_D2;
    public static final int[] IDS_E2;
    public static final int[] IDS_F2;
    public static final int[] IDS_G2;
    /**
     * 21 values whose first 16 match IDS_J2 exactly. After that this array lacks 2130970076, so
     * 2130970077 is at offset 16 here and offset 17 in IDS_J2, while the final offset, 20, holds
     * 2130970081 here and 2130970080 there.
     */
    public static final int[] IDS_H2;
    public static final int[] IDS_I2;
    /**
     * Same length as IDS_H2, 21 values, but it is not interchangeable with it beyond offset 15;
     * see IDS_H2 for the shifted positions.
     */
    public static final int[] IDS_J2;
    public static final int[] IDS_K2;
    public static final int[] IDS_L2;
    public static final int[] IDS_M2;
    public static final int[] IDS_N2;
    public static final int[] IDS_O2;
    public static final int[] IDS_P2;
    public static final int[] IDS_Q2;
    /**
     * Six consecutive values, so offset k reads 2130969452 + k for k from 0 to 5; for example
     * offset 3 gives 2130969455 and offset 6 throws.
     */
    public static final int[] IDS_V2;
    public static final int[] IDS_W2;
    public static final int[] IDS_d3;
    public static final int[] IDS_y3;
    public static final int[] IDS_D3;
    public static final int[] IDS_M3;
    /**
     * Thirteen values; 2130969752 and 2130969760 sit at offsets 8 and 9 here, another placement of
     * the pair that fills IDS_o4.
     */
    public static final int[] IDS_X3;
    public static final int[] IDS_Y3;
    public static final int[] IDS_j4;
    public static final int[] IDS_k4;
    public static final int[] IDS_l4;
    /**
     * Two values that recur as an adjacent pair in many other arrays (IDS_h0, IDS_J0, IDS_X3,
     * IDS_G6 and others), at a different offset in each.
     */
    public static final int[] IDS_o4;
    public static final int[] IDS_r4;
    /**
     * Shares its last two values with IDS_w4 at the same offsets 1 and 2. Only offset 0 differs,
     * 16843958 here against 16842804 there.
     */
    public static final int[] IDS_s4;
    public static final int[] IDS_w4;
    public static final int[] IDS_A4;
    public static final int[] IDS_B4;
    public static final int[] IDS_H4;
    public static final int[] IDS_I4;
    public static final int[] IDS_J4;
    /**
     * Six consecutive values, so offset k reads 2130969524 + k for k from 0 to 5; offset 5 gives
     * 2130969529.
     */
    public static final int[] IDS_K4;
    public static final int[] IDS_L4;
    public static final int[] IDS_M4;
    public static final int[] IDS_N4;
    public static final int[] IDS_O4;
    public static final int[] IDS_P4;
    public static final int[] IDS_Q4;
    public static final int[] IDS_W4;
    public static final int[] IDS_l5;
    public static final int[] IDS_m5;
    public static final int[] IDS_n5;
    public static final int[] IDS_o5;
    public static final int[] IDS_p5;
    public static final int[] IDS_q5;
    public static final int[] IDS_r5;
    public static final int[] IDS_s5;
    public static final int[] IDS_u5;
    public static final int[] IDS_v5;
    /**
     * Twelve values beginning with 16842948, the only value of IDS_k8, so offset 0 reads the same
     * number in both arrays.
     */
    public static final int[] IDS_w5;
    public static final int[] IDS_x5;
    public static final int[] IDS_y5;
    public static final int[] IDS_A5;
    public static final int[] IDS_B5;
    public static final int[] IDS_C5;
    public static final int[] IDS_N5;
    /**
     * Its first five values equal the first five of IDS_h0, so offsets 0 to 4 agree. At offset 5
     * the arrays split: 2130968975 here against 2130968715 in IDS_h0.
     */
    public static final int[] IDS_O5;
    public static final int[] IDS_U5;
    public static final int[] IDS_V5;
    public static final int[] IDS_W5;
    public static final int[] IDS_h6;
    /**
     * Two values; 2130968954 at offset 1 here is the first entry of IDS_h8, at offset 0 there.
     */
    public static final int[] IDS_i6;
    public static final int[] IDS_j6;
    /**
     * Single entry, so only offset 0 is valid; its value is also in IDS_i at offset 1 and in IDS_j
     * at offset 0.
     */
    public static final int[] IDS_k6;
    public static final int[] IDS_l6;
    public static final int[] IDS_m6;
    /**
     * Single entry, 2130970060, which is also the last value of IDS_l4 (offset 1) and of IDS_Y3
     * (offset 10).
     */
    public static final int[] IDS_n6;
    public static final int[] IDS_o6;
    /**
     * 27 values, offsets 0 to 26. Value equals 2130969872 + offset only up to offset 21. Offset 22
     * reads 2130969895 because 2130969894 is absent, and offsets 24 to 26 read 2130969898 to
     * 2130969900 after 2130969897 is skipped.
     */
    public static final int[] IDS_p6;
    public static final int[] IDS_q6;
    public static final int[] IDS_E6;
    /**
     * Exactly 72 values, so valid offsets run 0 to 71. The largest offset field here, ID_Y7 = 71,
     * is in range only for an array of at least this length; against any shorter array it throws.
     */
    public static final int[] IDS_G6;
    public static final int[] IDS_Z7;
    public static final int[] IDS_d8;
    /**
     * Eight values; its last one, 2130968689, is at offset 7 here, offset 1 in IDS_j8, and offset
     * 3 in both IDS_h0 and IDS_O5.
     */
    public static final int[] IDS_e8;
    public static final int[] IDS_f8;
    public static final int[] IDS_g8;
    public static final int[] IDS_h8;
    public static final int[] IDS_i8;
    public static final int[] IDS_j8;
    /**
     * Single entry, so only offset 0 is valid; the same value leads IDS_O1, IDS_P1, IDS_R1, IDS_L2
     * and IDS_w5.
     */
    public static final int[] IDS_k8;
    /**
     * Three values; 16842960 at offset 0 here is also the first entry of IDS_i, IDS_i6 and IDS_g8,
     * but sits at offset 1 in IDS_A2 and IDS_O1.
     */
    public static final int[] IDS_l8;
    /**
     * The ID_ fields hold offsets from 0 to 71, none negative. Many share a number, such as ID_A =
     * 3, ID_M0 = 3 and ID_W = 3. Two such fields give the same result only when applied to the
     * same array, so an offset must stay with the array it belongs to.
     */
    public static final int ID_A;
    public static final int ID_A0;
    public static final int ID_A1;
    public static final int ID_A3;
    public static final int ID_A6;
    public static final int ID_A7;
    public static final int ID_B;
    public static final int ID_B0;
    public static final int ID_B1;
    public static final int ID_B3;
    public static final int ID_B6;
    public static final int ID_B7;
    public static final int ID_C;
    public static final int ID_C0;
    public static final int ID_C1;
    public static final int ID_C3;
    public static final int ID_C4;
    public static final int ID_C6;
    public static final int ID_C7;
    public static final int ID_D;
    public static final int ID_D0;
    public static final int ID_D4;
    public static final int ID_D5;
    public static final int ID_D6;
    public static final int ID_D7;
    public static final int ID_E;
    public static final int ID_E0;
    public static final int ID_E1;
    public static final int ID_E3;
    public static final int ID_E4;
    public static final int ID_E5;
    public static final int ID_E7;
    public static final int ID_F;
    public static final int ID_F1;
    public static final int ID_F3;
    public static final int ID_F4;
    public static final int ID_F5;
    public static final int ID_F6;
    public static final int ID_F7;
    public static final int ID_G;
    public static final int ID_G3;
    public static final int ID_G4;
    public static final int ID_G5;
    public static final int ID_G7;
    public static final int ID_H;
    public static final int ID_H1;
    public static final int ID_H3;
    public static final int ID_H5;
    public static final int ID_H6;
    public static final int ID_H7;
    public static final int ID_I;
    public static final int ID_I1;
    public static final int ID_I3;
    public static final int ID_I5;
    public static final int ID_I6;
    public static final int ID_I7;
    public static final int ID_J;
    public static final int ID_J1;
    public static final int ID_J3;
    public static final int ID_J5;
    public static final int ID_J6;
    public static final int ID_J7;
    public static final int ID_K;
    public static final int ID_K0;
    public static final int ID_K3;
    public static final int ID_K5;
    public static final int ID_K6;
    public static final int ID_K7;
    public static final int ID_L;
    public static final int ID_L0;
    public static final int ID_L3;
    public static final int ID_L5;
    public static final int ID_L6;
    public static final int ID_L7;
    public static final int ID_M;
    public static final int ID_M0;
    public static final int ID_M5;
    public static final int ID_M6;
    public static final int ID_M7;
    public static final int ID_N;
    public static final int ID_N0;
    public static final int ID_N3;
    public static final int ID_N6;
    public static final int ID_N7;
    public static final int ID_O;
    public static final int ID_O0;
    public static final int ID_O3;
    public static final int ID_O6;
    public static final int ID_O7;
    public static final int ID_P;
    public static final int ID_P0;
    public static final int ID_P3;
    public static final int ID_P5;
    public static final int ID_P6;
    /**
     * No offset field here holds 60 or 61; the run that reaches ID_O7 = 59 resumes at ID_P7 = 62,
     * so indexing with 60 or 61 goes through no named field.
     */
    public static final int ID_P7;
    public static final int ID_Q;
    public static final int ID_Q0;
    public static final int ID_Q3;
    public static final int ID_Q5;
    public static final int ID_Q6;
    public static final int ID_Q7;
    public static final int ID_R;
    public static final int ID_R0;
    public static final int ID_R2;
    public static final int ID_R3;
    public static final int ID_R4;
    public static final int ID_R5;
    public static final int ID_R6;
    public static final int ID_R7;
    public static final int ID_S;
    public static final int ID_S0;
    public static final int ID_S2;
    public static final int ID_S3;
    public static final int ID_S4;
    public static final int ID_S5;
    public static final int ID_S6;
    public static final int ID_S7;
    public static final int ID_T0;
    public static final int ID_T2;
    public static final int ID_T3;
    public static final int ID_T4;
    public static final int ID_T5;
    public static final int ID_T6;
    public static final int ID_T7;
    public static final int ID_U;
    public static final int ID_U0;
    public static final int ID_U2;
    public static final int ID_U3;
    public static final int ID_U4;
    public static final int ID_U6;
    public static final int ID_U7;
    public static final int ID_V;
    public static final int ID_V0;
    public static final int ID_V3;
    public static final int ID_V4;
    public static final int ID_V6;
    public static final int ID_V7;
    public static final int ID_W;
    public static final int ID_W0;
    public static final int ID_W3;
    public static final int ID_W6;
    public static final int ID_W7;
    public static final int ID_X;
    public static final int ID_X0;
    public static final int ID_X2;
    public static final int ID_X4;
    public static final int ID_X5;
    public static final int ID_X6;
    /**
     * ID_X7 = 70 needs an array of at least 71 entries; of the arrays here, IDS_G6 and the longer
     * ones (IDS_v, IDS_O1, IDS_P1, IDS_R1, IDS_L2) meet that length.
     */
    public static final int ID_X7;
    public static final int ID_Y;
    public static final int ID_Y0;
    public static final int ID_Y2;
    public static final int ID_Y4;
    public static final int ID_Y5;
    public static final int ID_Y6;
    /**
     * ID_Y7 = 71 is the largest offset assigned in this class, the last valid offset of the
     * 72-entry IDS_G6.
     */
    public static final int ID_Y7;
    public static final int ID_Z;
    public static final int ID_Z0;
    public static final int ID_Z1;
    public static final int ID_Z2;
    public static final int ID_Z3;
    public static final int ID_Z4;
    public static final int ID_Z5;
    public static final int ID_Z6;
    public static final int ID_a0;
    public static final int ID_a1;
    public static final int ID_a2;
    public static final int ID_a3;
    public static final int ID_a4;
    public static final int ID_a5;
    public static final int ID_a6;
    /**
     * ID_a7 = 19 follows ID_Z6 = 18 by one, but the names carry no guarantee of adjacency; only
     * the assigned numbers decide which position is read.
     */
    public static final int ID_a7;
    public static final int ID_a8;
    public static final int ID_b0;
    public static final int ID_b1;
    public static final int ID_b3;
    public static final int ID_b4;
    public static final int ID_b5;
    public static final int ID_b6;
    public static final int ID_b7;
    public static final int ID_b8;
    public static final int ID_c1;
    public static final int ID_c2;
    public static final int ID_c3;
    public static final int ID_c4;
    public static final int ID_c5;
    public static final int ID_c6;
    public static final int ID_c7;
    public static final int ID_c8;
    public static final int ID_d1;
    public static final int ID_d2;
    public static final int ID_d4;
    public static final int ID_d5;
    public static final int ID_d6;
    public static final int ID_d7;
    public static final int ID_e0;
    public static final int ID_e1;
    public static final int ID_e2;
    public static final int ID_e3;
    public static final int ID_e4;
    public static final int ID_e5;
    public static final int ID_e6;
    public static final int ID_e7;
    public static final int ID_f0;
    public static final int ID_f1;
    public static final int ID_f2;
    public static final int ID_f3;
    public static final int ID_f4;
    public static final int ID_f5;
    public static final int ID_f6;
    public static final int ID_f7;
    public static final int ID_g0;
    public static final int ID_g1;
    public static final int ID_g2;
    public static final int ID_g3;
    public static final int ID_g4;
    public static final int ID_g5;
    public static final int ID_g6;
    public static final int ID_g7;
    public static final int ID_h1;
    public static final int ID_h2;
    public static final int ID_h3;
    public static final int ID_h4;
    public static final int ID_h5;
    public static final int ID_h7;
    public static final int ID_i0;
    public static final int ID_i1;
    public static final int ID_i2;
    public static final int ID_i3;
    public static final int ID_i4;
    public static final int ID_i5;
    public static final int ID_i7;
    public static final int ID_j0;
    public static final int ID_j1;
    public static final int ID_j2;
    public static final int ID_j3;
    public static final int ID_j5;
    public static final int ID_j7;
    public static final int ID_k0;
    public static final int ID_k1;
    public static final int ID_k2;
    public static final int ID_k3;
    public static final int ID_k5;
    public static final int ID_k7;
    public static final int ID_l0;
    public static final int ID_l1;
    public static final int ID_l2;
    public static final int ID_l3;
    public static final int ID_l7;
    public static final int ID_m0;
    public static final int ID_m1;
    public static final int ID_m2;
    public static final int ID_m3;
    public static final int ID_m4;
    public static final int ID_m7;
    public static final int ID_n;
    public static final int ID_n0;
    public static final int ID_n1;
    public static final int ID_n2;
    public static final int ID_n3;
    public static final int ID_n4;
    public static final int ID_n7;
    public static final int ID_o;
    public static final int ID_o0;
    public static final int ID_o1;
    public static final int ID_o2;
    public static final int ID_o3;
    public static final int ID_o7;
    public static final int ID_p;
    public static final int ID_p0;
    public static final int ID_p1;
    public static final int ID_p2;
    public static final int ID_p3;
    public static final int ID_p4;
    public static final int ID_p7;
    public static final int ID_q0;
    public static final int ID_q1;
    public static final int ID_q2;
    public static final int ID_q3;
    public static final int ID_q4;
    public static final int ID_q7;
    public static final int ID_r0;
    public static final int ID_r1;
    public static final int ID_r3;
    public static final int ID_r6;
    public static final int ID_r7;
    public static final int ID_s0;
    public static final int ID_s1;
    public static final int ID_s2;
    public static final int ID_s3;
    public static final int ID_s6;
    public static final int ID_s7;
    public static final int ID_t0;
    public static final int ID_t1;
    public static final int ID_t3;
    public static final int ID_t4;
    public static final int ID_t5;
    public static final int ID_t6;
    public static final int ID_t7;
    public static final int ID_u0;
    public static final int ID_u1;
    public static final int ID_u3;
    public static final int ID_u4;
    public static final int ID_u6;
    public static final int ID_u7;
    public static final int ID_v0;
    public static final int ID_v1;
    public static final int ID_v3;
    public static final int ID_v4;
    public static final int ID_v6;
    public static final int ID_v7;
    public static final int ID_w0;
    public static final int ID_w1;
    public static final int ID_w3;
    public static final int ID_w6;
    public static final int ID_w7;
    public static final int ID_x;
    public static final int ID_x0;
    public static final int ID_x1;
    public static final int ID_x2;
    public static final int ID_x3;
    public static final int ID_x4;
    public static final int ID_x6;
    public static final int ID_x7;
    public static final int ID_y;
    public static final int ID_y0;
    public static final int ID_y2;
    public static final int ID_y4;
    public static final int ID_y6;
    public static final int ID_y7;
    public static final int ID_z;
    public static final int ID_z0;
    public static final int ID_z2;
    public static final int ID_z3;
    public static final int ID_z4;
    public static final int ID_z5;
    public static final int ID_z6;
    public static final int ID_z7;

    static {
        // Each blank final must be assigned exactly once before this block finishes, or the class
        // does not compile. Because the values come from this block rather than from the
        // declarations, these fields are not compile-time constants. They are not copied into
        // other classes at compile time, cannot be used as switch case labels, and reading any of
        // them first runs this whole block.
        ID_A = 3;
        ID_A0 = 18;
        ID_A1 = 0;
        ID_A3 = 1;
        ID_A6 = 9;
        ID_A7 = 45;
        ID_B = 4;
        ID_B0 = 19;
        ID_B1 = 1;
        ID_B3 = 2;
        ID_B6 = 10;
        ID_B7 = 46;
        ID_C = 5;
        ID_C0 = 20;
        ID_C1 = 2;
        ID_C3 = 3;
        ID_C4 = 0;
        ID_C6 = 12;
        ID_C7 = 47;
        ID_D = 6;
        ID_D0 = 21;
        ID_D4 = 1;
        ID_D5 = 0;
        ID_D6 = 14;
        ID_D7 = 48;
        ID_E = 7;
        ID_E0 = 23;
        ID_E1 = 0;
        ID_E3 = 1;
        ID_E4 = 2;
        ID_E5 = 1;
        ID_E7 = 49;
        ID_F = 8;
        ID_F1 = 1;
        ID_F3 = 2;
        ID_F4 = 3;
        ID_F5 = 2;
        ID_F6 = 0;
        ID_F7 = 50;
        ID_G = 9;
        ID_G3 = 3;
        ID_G4 = 4;
        ID_G5 = 3;
        ID_G7 = 51;
        ID_H = 10;
        ID_H1 = 0;
        ID_H3 = 4;
        ID_H5 = 4;
        ID_H6 = 0;
        ID_H7 = 52;
        ID_I = 11;
        ID_I1 = 1;
        ID_I3 = 6;
        ID_I5 = 5;
        ID_I6 = 1;
        ID_I7 = 53;
        ID_J = 12;
        ID_J1 = 2;
        ID_J3 = 7;
        ID_J5 = 6;
        ID_J6 = 2;
        ID_J7 = 54;
        ID_K = 13;
        ID_K0 = 0;
        ID_K3 = 8;
        ID_K5 = 7;
        ID_K6 = 3;
        ID_K7 = 55;
        ID_L = 14;
        ID_L0 = 1;
        ID_L3 = 9;
        ID_L5 = 8;
        ID_L6 = 4;
        ID_L7 = 56;
        ID_M = 15;
        ID_M0 = 3;
        ID_M5 = 9;
        ID_M6 = 5;
        ID_M7 = 57;
        ID_N = 16;
        ID_N0 = 4;
        ID_N3 = 0;
        ID_N6 = 6;
        ID_N7 = 58;
        ID_O = 17;
        ID_O0 = 5;
        ID_O3 = 1;
        ID_O6 = 7;
        ID_O7 = 59;
        ID_P = 18;
        ID_P0 = 6;
        ID_P3 = 2;
        ID_P5 = 2;
        ID_P6 = 8;
        ID_P7 = 62;
        ID_Q = 19;
        ID_Q0 = 7;
        ID_Q3 = 3;
        ID_Q5 = 3;
        ID_Q6 = 9;
        ID_Q7 = 63;
        ID_R = 20;
        ID_R0 = 8;
        ID_R2 = 0;
        ID_R3 = 4;
        ID_R4 = 0;
        ID_R5 = 4;
        ID_R6 = 10;
        ID_R7 = 64;
        ID_S = 21;
        ID_S0 = 9;
        ID_S2 = 1;
        ID_S3 = 5;
        ID_S4 = 1;
        ID_S5 = 5;
        ID_S6 = 11;
        ID_S7 = 65;
        ID_T0 = 10;
        ID_T2 = 2;
        ID_T3 = 6;
        ID_T4 = 2;
        ID_T5 = 6;
        ID_T6 = 12;
        ID_T7 = 66;
        ID_U = 1;
        ID_U0 = 11;
        ID_U2 = 3;
        ID_U3 = 7;
        ID_U4 = 3;
        ID_U6 = 13;
        ID_U7 = 67;
        ID_V = 2;
        ID_V0 = 12;
        ID_V3 = 8;
        ID_V4 = 4;
        ID_V6 = 14;
        ID_V7 = 68;
        ID_W = 3;
        ID_W0 = 13;
        ID_W3 = 9;
        ID_W6 = 15;
        ID_W7 = 69;
        ID_X = 4;
        ID_X0 = 14;
        ID_X2 = 0;
        ID_X4 = 0;
        ID_X5 = 0;
        ID_X6 = 16;
        ID_X7 = 70;
        ID_Y = 5;
        ID_Y0 = 15;
        ID_Y2 = 1;
        ID_Y4 = 1;
        ID_Y5 = 1;
        ID_Y6 = 17;
        ID_Y7 = 71;
        ID_Z = 6;
        ID_Z0 = 16;
        ID_Z1 = 0;
        ID_Z2 = 2;
        ID_Z3 = 0;
        ID_Z4 = 2;
        ID_Z5 = 2;
        ID_Z6 = 18;
        ID_a0 = 7;
        ID_a1 = 17;
        ID_a2 = 1;
        ID_a3 = 3;
        ID_a4 = 1;
        ID_a5 = 3;
        ID_a6 = 3;
        ID_a7 = 19;
        ID_a8 = 0;
        ID_b0 = 8;
        ID_b1 = 18;
        ID_b3 = 4;
        ID_b4 = 2;
        ID_b5 = 4;
        ID_b6 = 4;
        ID_b7 = 20;
        ID_b8 = 1;
        ID_c1 = 19;
        ID_c2 = 0;
        ID_c3 = 5;
        ID_c4 = 3;
        ID_c5 = 5;
        ID_c6 = 5;
        ID_c7 = 21;
        ID_c8 = 2;
        ID_d1 = 20;
        ID_d2 = 1;
        ID_d4 = 4;
        ID_d5 = 6;
        ID_d6 = 6;
        ID_d7 = 22;
        ID_e0 = 0;
        ID_e1 = 21;
        ID_e2 = 2;
        ID_e3 = 0;
        ID_e4 = 6;
        ID_e5 = 7;
        ID_e6 = 7;
        ID_e7 = 23;
        ID_f0 = 1;
        ID_f1 = 22;
        ID_f2 = 3;
        ID_f3 = 1;
        ID_f4 = 7;
        ID_f5 = 8;
        ID_f6 = 8;
        ID_f7 = 24;
        ID_g0 = 2;
        ID_g1 = 23;
        ID_g2 = 4;
        ID_g3 = 2;
        ID_g4 = 8;
        ID_g5 = 9;
        ID_g6 = 9;
        ID_g7 = 25;
        ID_h1 = 24;
        ID_h2 = 5;
        ID_h3 = 3;
        ID_h4 = 9;
        ID_h5 = 10;
        ID_h7 = 26;
        ID_i0 = 0;
        ID_i1 = 25;
        ID_i2 = 6;
        ID_i3 = 4;
        ID_i4 = 10;
        ID_i5 = 11;
        ID_i7 = 27;
        ID_j0 = 1;
        ID_j1 = 26;
        ID_j2 = 7;
        ID_j3 = 5;
        ID_j5 = 12;
        ID_j7 = 28;
        ID_k0 = 2;
        ID_k1 = 27;
        ID_k2 = 8;
        ID_k3 = 6;
        ID_k5 = 13;
        ID_k7 = 29;
        ID_l0 = 3;
        ID_l1 = 28;
        ID_l2 = 9;
        ID_l3 = 7;
        ID_l7 = 30;
        ID_m0 = 4;
        ID_m1 = 29;
        ID_m2 = 10;
        ID_m3 = 8;
        ID_m4 = 0;
        ID_m7 = 31;
        ID_n = 0;
        ID_n0 = 5;
        ID_n1 = 30;
        ID_n2 = 11;
        ID_n3 = 9;
        ID_n4 = 1;
        ID_n7 = 32;
        ID_o = 1;
        ID_o0 = 6;
        ID_o1 = 31;
        ID_o2 = 12;
        ID_o3 = 10;
        ID_o7 = 33;
        ID_p = 2;
        ID_p0 = 7;
        ID_p1 = 32;
        ID_p2 = 15;
        ID_p3 = 11;
        ID_p4 = 0;
        ID_p7 = 34;
        ID_q0 = 8;
        ID_q1 = 33;
        ID_q2 = 16;
        ID_q3 = 12;
        ID_q4 = 1;
        ID_q7 = 35;
        ID_r0 = 9;
        ID_r1 = 34;
        ID_r3 = 13;
        ID_r6 = 0;
        ID_r7 = 36;
        ID_s0 = 10;
        ID_s1 = 35;
        ID_s2 = 0;
        ID_s3 = 14;
        ID_s6 = 1;
        ID_s7 = 37;
        ID_t0 = 11;
        ID_t1 = 36;
        ID_t3 = 15;
        ID_t4 = 0;
        ID_t5 = 0;
        ID_t6 = 2;
        ID_t7 = 38;
        ID_u0 = 12;
        ID_u1 = 37;
        ID_u3 = 16;
        ID_u4 = 1;
        ID_u6 = 3;
        ID_u7 = 39;
        ID_v0 = 13;
        ID_v1 = 39;
        ID_v3 = 19;
        ID_v4 = 2;
        ID_v6 = 4;
        ID_v7 = 40;
        ID_w0 = 14;
        ID_w1 = 40;
        ID_w3 = 20;
        ID_w6 = 5;
        ID_w7 = 41;
        ID_x = 0;
        ID_x0 = 15;
        ID_x1 = 41;
        ID_x2 = 0;
        ID_x3 = 21;
        ID_x4 = 0;
        ID_x6 = 6;
        ID_x7 = 42;
        ID_y = 1;
        ID_y0 = 16;
        ID_y2 = 1;
        ID_y4 = 1;
        ID_y6 = 7;
        ID_y7 = 43;
        ID_z = 2;
        ID_z0 = 17;
        ID_z2 = 2;
        ID_z3 = 0;
        ID_z4 = 2;
        ID_z5 = 0;
        ID_z6 = 8;
        ID_z7 = 44;
        // Arrays are assigned after every offset, but no array expression reads an offset, so the
        // two halves of this block do not depend on each other. Every literal stays below
        // Integer.MAX_VALUE (2147483647). The largest, 2130970100 in IDS_D3, leaves about 16.5
        // million of headroom, and a literal above the maximum would not compile.
        IDS_a = new int[]{2130968679, 2130968687, 2130968688, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961,
                2130968962, 2130969006, 2130969038, 2130969039, 2130969072, 2130969211, 2130969219, 2130969227,
                2130969228, 2130969232, 2130969252, 2130969317, 2130969444, 2130969581, 2130969649, 2130969675,
                2130969676, 2130969849, 2130969853, 2130970000, 2130970014};
        IDS_b = new int[]{16842931};
        IDS_c = new int[]{16843071};
        // new int[0] gives length 0, so IDS_d has no valid offset; its length check is the only
        // read that cannot throw.
        IDS_d = new int[0];
        IDS_e = new int[]{2130968679, 2130968687, 2130968848, 2130969211, 2130969853, 2130970014};
        IDS_f = new int[]{2130969109, 2130969258};
        IDS_g = new int[]{16842994, 2130968756, 2130968759, 2130969432, 2130969433, 2130969576, 2130969775, 2130969794};
        // Same contents as the IDS_j6 assignment, built as a separate array, so the two fields
        // never refer to the same object.
        IDS_h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        IDS_i = new int[]{16842960, 16843161};
        IDS_j = new int[]{16843161, 16843849, 16843850, 16843851};
        IDS_k = new int[]{16842964, 16843919, 16844096, 2130969072, 2130969110, 2130969421, 2130969422, 2130969423,
                2130969839};
        IDS_l = new int[]{2130969830, 2130969831, 2130969835, 2130969836};
        IDS_m = new int[]{2130969417, 2130969418, 2130969419};
        // A second new int[0]; being a separate allocation, it is a different object from IDS_d
        // despite identical length and contents.
        IDS_q = new int[0];
        IDS_r = new int[]{16843033, 2130969818, 2130969997, 2130969998};
        IDS_s = new int[]{16843074, 2130969990, 2130969991, 2130969992};
        IDS_t = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        IDS_u = new int[]{16842804, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130969051, 2130969052,
                2130969053, 2130969054, 2130969056, 2130969057, 2130969058, 2130969059, 2130969076, 2130969148,
                2130969184, 2130969196, 2130969345, 2130969425, 2130969908, 2130969963};
        // Entries run in ascending order from 16842839 to 2130970092 over 127 positions.
        // java.util.Arrays.binarySearch therefore finds positions here, for example 2130968593 at
        // 15; a value between two entries returns a negative insertion point.
        IDS_v = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
                2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
                2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
                2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
                2130968610, 2130968611, 2130968616, 2130968643, 2130968644, 2130968645, 2130968646, 2130968669,
                2130968728, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968761, 2130968762,
                2130968794, 2130968805, 2130968861, 2130968862, 2130968863, 2130968866, 2130968867, 2130968868,
                2130968869, 2130968901, 2130968903, 2130968927, 2130968972, 2130969029, 2130969034, 2130969035,
                2130969041, 2130969046, 2130969063, 2130969064, 2130969068, 2130969069, 2130969071, 2130969227,
                2130969246, 2130969428, 2130969429, 2130969430, 2130969431, 2130969434, 2130969435, 2130969436,
                2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969613, 2130969614,
                2130969615, 2130969648, 2130969650, 2130969684, 2130969686, 2130969687, 2130969688, 2130969739,
                2130969745, 2130969747, 2130969748, 2130969805, 2130969806, 2130969868, 2130969931, 2130969933,
                2130969934, 2130969935, 2130969937, 2130969938, 2130969939, 2130969940, 2130969951, 2130969952,
                2130970017, 2130970018, 2130970020, 2130970021, 2130970068, 2130970083, 2130970084, 2130970085,
                2130970086, 2130970087, 2130970088, 2130970089, 2130970090, 2130970091, 2130970092};
        IDS_w = new int[]{2130968680, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968697, 2130968698,
                2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130969229,
                2130969230, 2130969500, 2130969589, 2130969591, 2130970065, 2130970066};
        IDS_T = new int[]{16843065, 2130969216, 2130969253, 2130969520, 2130969767, 2130969769, 2130970030, 2130970033,
                2130970038};
        IDS_c0 = new int[]{2130968641, 2130968689, 2130969072, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133,
                2130969134, 2130969135, 2130969220, 2130969514, 2130969580, 2130969606, 2130969608, 2130969609,
                2130969698};
        IDS_d0 = new int[]{16843072, 2130968947, 2130969311};
        // The seven values from 2130969449 through 2130969612 placed at offsets 14 to 20 reappear
        // in the same order as the whole of IDS_F2.
        IDS_h0 = new int[]{16843039, 16843040, 16843840, 2130968689, 2130968714, 2130968715, 2130968716, 2130968717,
                2130968718, 2130968720, 2130968721, 2130968722, 2130968723, 2130969204, 2130969449, 2130969450,
                2130969451, 2130969606, 2130969608, 2130969609, 2130969612, 2130969752, 2130969760, 2130969765};
        IDS_F0 = new int[]{2130968650};
        IDS_G0 = new int[]{2130969683, 2130969763};
        IDS_H0 = new int[]{16843071, 16843072, 2130968770, 2130968771, 2130968772, 2130968774, 2130968775, 2130968776,
                2130968963, 2130968964, 2130968966, 2130968967, 2130968969};
        IDS_I0 = new int[]{16843016, 2130968791, 2130968792, 2130968793};
        // Ascending from 16842804 to 2130969968; offsets 0 to 6 hold the values below 17 million
        // and offsets 7 to 41 the larger ones.
        IDS_J0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968797, 2130968798,
                2130968802, 2130968803, 2130968806, 2130968807, 2130968808, 2130968810, 2130968811, 2130968812,
                2130968813, 2130968814, 2130968815, 2130968816, 2130968821, 2130968822, 2130968823, 2130968825,
                2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130969090,
                2130969217, 2130969233, 2130969238, 2130969706, 2130969752, 2130969760, 2130969771, 2130969953,
                2130969968};
        IDS_y1 = new int[]{2130968796, 2130968817, 2130968818, 2130968819, 2130969749, 2130969795, 2130969797};
        IDS_z1 = new int[]{2130969254, 2130969256, 2130969257};
        IDS_D1 = new int[]{2130968837, 2130968840};
        IDS_G1 = new int[]{2130968838, 2130969480, 2130969750};
        IDS_K1 = new int[]{2130968852, 2130968853, 2130968854, 2130968970, 2130969112, 2130969113, 2130969114, 2130969115,
                2130969116, 2130969117, 2130969118, 2130969119, 2130969128, 2130969198, 2130969504, 2130969728,
                2130969730, 2130969840, 2130970000, 2130970002, 2130970003, 2130970010, 2130970013, 2130970016};
        IDS_L1 = new int[]{2130969355, 2130969356};
        IDS_M1 = new int[]{16843173, 16843551, 16844359, 2130968651, 2130969341};
        IDS_N1 = new int[]{16843015, 2130968753, 2130968763, 2130968764};
        // Shares its first 13 entries with the IDS_R1 literal; the two diverge where that literal
        // inserts 16843189 and 16843190.
        IDS_O1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968655, 2130968658,
                2130968709, 2130968710, 2130968711, 2130968789, 2130968952, 2130968953, 2130969050, 2130969164,
                2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172,
                2130969173, 2130969174, 2130969175, 2130969176, 2130969178, 2130969179, 2130969180, 2130969181,
                2130969182, 2130969207, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362,
                2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370,
                2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378,
                2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386,
                2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394,
                2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402,
                2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411,
                2130969412, 2130969415, 2130969420, 2130969570, 2130969571, 2130969621, 2130969629, 2130969641,
                2130969678, 2130969679, 2130969680, 2130970041, 2130970043, 2130970045, 2130970073};
        IDS_P1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
                16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
                16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968709, 2130968710, 2130968711,
                2130968789, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968949, 2130968952,
                2130968953, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170,
                2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969178, 2130969179,
                2130969180, 2130969181, 2130969182, 2130969207, 2130969349, 2130969357, 2130969358, 2130969359,
                2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367,
                2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375,
                2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383,
                2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391,
                2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399,
                2130969400, 2130969401, 2130969402, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408,
                2130969409, 2130969410, 2130969411, 2130969412, 2130969415, 2130969416, 2130969420};
        IDS_Q1 = new int[]{2130968955, 2130969636};
        // The two inserted values 16843189 and 16843190 at offsets 13 and 14 push every later
        // shared value two places beyond its position in IDS_O1.
        IDS_R1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
                16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
                16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
                2130968655, 2130968658, 2130968709, 2130968710, 2130968711, 2130968789, 2130968948, 2130968952,
                2130968953, 2130969027, 2130969050, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168,
                2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176,
                2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969207, 2130969357, 2130969358,
                2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366,
                2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374,
                2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383,
                2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391,
                2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969399, 2130969400,
                2130969401, 2130969402, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409,
                2130969410, 2130969411, 2130969412, 2130969415, 2130969420, 2130969570, 2130969571, 2130969621,
                2130969629, 2130969641, 2130969680, 2130970043, 2130970045};
        IDS_S1 = new int[]{2130969340, 2130969838};
        IDS_T1 = new int[]{16842931, 2130969352, 2130969353, 2130969354, 2130969403, 2130969413, 2130969414};
        IDS_U1 = new int[]{2130968667, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969007,
                2130969008, 2130969009, 2130969516};
        IDS_V1 = new int[]{2130968665, 2130968666, 2130968706, 2130968860, 2130969055, 2130969203, 2130969804, 2130969974};
        IDS_W1 = new int[]{2130969072};
        IDS_X1 = new int[]{2130968851, 2130969072, 2130969121, 2130969122, 2130969217, 2130969771, 2130969786};
        IDS_Y1 = new int[]{2130968712, 2130968713};
        IDS_b2 = new int[]{16842766, 2130968689, 2130968690, 2130968727, 2130969072, 2130969090, 2130969136, 2130969137,
                2130969217, 2130969231, 2130969503, 2130969668, 2130969706, 2130969752, 2130969760, 2130969771,
                2130970058};
        IDS_r2 = new int[]{2130968712};
        IDS_t2 = new int[]{2130969328, 2130969426};
        IDS_u2 = new int[]{2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192};
        IDS_v2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969183, 2130969194, 2130969196, 2130969197,
                2130970053};
        IDS_w2 = new int[]{16843017, 16843264, 2130969200};
        IDS_A2 = new int[]{16842755, 16842960, 16842961};
        IDS_B2 = new int[]{16842755, 16842961};
        IDS_C2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};
        IDS_D2 = new int[]{16843173, 16844052};
        IDS_E2 = new int[]{2130968653, 2130968724, 2130968746, 2130968971, 2130968996, 2130969247, 2130969248, 2130969249,
                2130969250, 2130969603, 2130969708, 2130969714, 2130969725, 2130970075};
        IDS_F2 = new int[]{2130969449, 2130969450, 2130969451, 2130969606, 2130969608, 2130969609, 2130969612};
        IDS_G2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
                16843560, 16843770, 16843840, 2130968999, 2130969202, 2130969570, 2130969572, 2130970041, 2130970043,
                2130970045};
        // Last five values are 2130970077 to 2130970081, one step above the IDS_J2 tail of
        // 2130970076 to 2130970080.
        IDS_H2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130968999, 2130969202, 2130969570, 2130969572, 2130970043, 2130970045, 2130970077,
                2130970078, 2130970079, 2130970080, 2130970081};
        IDS_I2 = new int[]{2130968999, 2130969050, 2130969202, 2130969338, 2130969572, 2130969621, 2130969623, 2130969624,
                2130969625, 2130969626, 2130969798, 2130970043};
        IDS_J2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130968999, 2130969202, 2130969570, 2130969572, 2130970043, 2130970045, 2130970076,
                2130970077, 2130970078, 2130970079, 2130970080};
        IDS_K2 = new int[]{2130969202, 2130969572, 2130969573, 2130969574, 2130969592, 2130969594, 2130969595, 2130970050,
                2130970051, 2130970052, 2130970070, 2130970071, 2130970072};
        IDS_L2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
                2130968709, 2130968710, 2130968711, 2130968789, 2130968952, 2130968953, 2130969207, 2130969357,
                2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365,
                2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373,
                2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381,
                2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389,
                2130969390, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398,
                2130969399, 2130969400, 2130969401, 2130969402, 2130969404, 2130969405, 2130969406, 2130969407,
                2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969415, 2130969420, 2130969501,
                2130969506, 2130969519, 2130969523};
        IDS_M2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969039, 2130969044, 2130969512, 2130969770};
        IDS_N2 = new int[]{16842931, 16842996, 16842997, 16843137};
        IDS_O2 = new int[]{2130969251, 2130969255};
        IDS_P2 = new int[]{16843436, 16843437};
        IDS_Q2 = new int[]{2130968682, 2130968683, 2130968684, 2130968685};
        // Consecutive literals, so value minus 2130969452 gives the offset for any of the six
        // entries.
        IDS_V2 = new int[]{2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457};
        IDS_W2 = new int[]{16843296, 16843916, 2130969790, 2130969791, 2130969792, 2130969793};
        IDS_d3 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968689, 2130968690, 2130968981,
                2130969072, 2130969232, 2130969234, 2130969235, 2130969236, 2130969239, 2130969240, 2130969706,
                2130969752, 2130969760, 2130969841, 2130969842, 2130970015};
        IDS_y3 = new int[]{16842766, 2130968795, 2130969749, 2130969797};
        // Holds 2130970100, the largest literal in the class, at its last offset, 9.
        IDS_D3 = new int[]{16843277, 2130969012, 2130969013, 2130969014, 2130969015, 2130969587, 2130969685, 2130970098,
                2130970099, 2130970100};
        IDS_M3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969309, 2130969321, 2130969322, 2130969329,
                2130969330, 2130969334};
        IDS_X3 = new int[]{16843237, 2130968773, 2130968797, 2130968799, 2130968800, 2130968801, 2130968802, 2130969706,
                2130969752, 2130969760, 2130969832, 2130969841, 2130969842};
        IDS_Y3 = new int[]{16843015, 2130968753, 2130968755, 2130968757, 2130968758, 2130968763, 2130968788, 2130968804,
                2130969094, 2130969101, 2130970060};
        IDS_j4 = new int[]{2130969833, 2130969834};
        IDS_k4 = new int[]{2130969040, 2130969042, 2130969043, 2130969045, 2130969346};
        IDS_l4 = new int[]{2130968763, 2130970060};
        IDS_o4 = new int[]{2130969752, 2130969760};
        IDS_r4 = new int[]{2130969978, 2130969979, 2130969980, 2130970034, 2130970035, 2130970036};
        IDS_s4 = new int[]{16843958, 16844159, 2130969425};
        IDS_w4 = new int[]{16842804, 16844159, 2130969425};
        IDS_A4 = new int[]{2130968839, 2130969339};
        IDS_B4 = new int[]{2130969445, 2130969447, 2130969580, 2130969850, 2130970001};
        IDS_H4 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        IDS_I4 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968652, 2130968956,
                2130969239, 2130969240, 2130969590, 2130969768, 2130970023};
        IDS_J4 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969666, 2130969843};
        // Consecutive literals from 2130969524, so value minus 2130969524 gives the offset for any
        // of the six entries.
        IDS_K4 = new int[]{2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529};
        IDS_L4 = new int[]{2130968655, 2130968658, 2130969050, 2130969569, 2130969571, 2130969621, 2130969678, 2130969679,
                2130969680, 2130970043};
        IDS_M4 = new int[]{2130969593, 2130969596};
        IDS_N4 = new int[]{2130968662, 2130968998, 2130969349, 2130969530, 2130969570, 2130969772};
        IDS_O4 = new int[]{2130969016, 2130969350};
        IDS_P4 = new int[]{2130969904, 2130969905, 2130969906};
        IDS_Q4 = new int[]{16843093, 16843097, 16843173, 2130969448, 2130969752};
        IDS_W4 = new int[]{2130968689, 2130969072, 2130969307, 2130969308, 2130969313, 2130969314, 2130969318, 2130969319,
                2130969320, 2130969332, 2130969333, 2130969334, 2130969344, 2130969513};
        IDS_l5 = new int[]{2130969210, 2130969316, 2130969515, 2130969606, 2130969612};
        IDS_m5 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968730, 2130969042, 2130969043, 2130969061,
                2130969072, 2130969210, 2130969308, 2130969310, 2130969312, 2130969313, 2130969314, 2130969315,
                2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
                2130969331, 2130969334, 2130969335, 2130969513, 2130969752, 2130969760, 2130969844, 2130969845,
                2130969846, 2130969847, 2130970024};
        IDS_n5 = new int[]{2130968836, 2130969901};
        IDS_o5 = new int[]{2130968668, 2130969047, 2130969048, 2130969049, 2130969424, 2130969497, 2130969505, 2130969575,
                2130969585, 2130969598, 2130969707, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817,
                2130970025, 2130970026, 2130970027};
        IDS_p5 = new int[]{16843126, 16843465, 2130969602};
        IDS_q5 = new int[]{2130969829};
        IDS_r5 = new int[]{16842972, 16843551, 2130969391, 2130969570, 2130970073};
        IDS_s5 = new int[]{2130969480};
        IDS_u5 = new int[]{2130969521, 2130970064};
        IDS_v5 = new int[]{2130969605, 2130969611};
        IDS_w5 = new int[]{16842948, 16842987, 16842993, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145,
                2130969351, 2130969705, 2130969803, 2130969819};
        IDS_x5 = new int[]{2130969260};
        IDS_y5 = new int[]{2130968719};
        IDS_A5 = new int[]{16842804, 16843087, 16843088, 2130969017, 2130969020, 2130969072, 2130969199, 2130969218,
                2130969580, 2130969841, 2130969842, 2130969999};
        IDS_B5 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968656, 2130968657,
                2130968670, 2130968841, 2130968946, 2130969019, 2130969205, 2130969210, 2130969218, 2130969241,
                2130969348, 2130969681, 2130969682, 2130969736, 2130969737, 2130969738, 2130969848, 2130969857,
                2130970059, 2130970074};
        IDS_C5 = new int[]{2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968982, 2130968983, 2130968984,
                2130968985, 2130968986};
        IDS_N5 = new int[]{2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130969752,
                2130969760, 2130969841, 2130969842};
        IDS_O5 = new int[]{16843039, 16843040, 16843840, 2130968689, 2130968714, 2130968975, 2130969752, 2130969760};
        IDS_U5 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969208, 2130969209, 2130969342, 2130969343,
                2130969522, 2130969976, 2130969977, 2130969981, 2130969982, 2130969983, 2130969987, 2130969988,
                2130969989, 2130969993, 2130969994, 2130969995, 2130970030, 2130970031, 2130970032, 2130970037};
        IDS_V5 = new int[]{2130969800, 2130969801, 2130969802};
        IDS_W5 = new int[]{16843039, 2130968613, 2130968659, 2130968686, 2130968689, 2130968690, 2130969072, 2130969498,
                2130969752, 2130969760};
        IDS_h6 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969649};
        IDS_i6 = new int[]{16842960, 2130968954};
        // Identical literal list to IDS_h, evaluated as a new array, so Arrays.equals holds
        // between them but == does not.
        IDS_j6 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        IDS_k6 = new int[]{16843161};
        IDS_l6 = new int[]{2130969021};
        IDS_m6 = new int[]{16843044, 16843045, 16843074, 2130969774, 2130969812, 2130969864, 2130969865, 2130969869,
                2130969984, 2130969985, 2130969986, 2130970029, 2130970039, 2130970040};
        IDS_n6 = new int[]{2130970060};
        IDS_o6 = new int[]{16842754, 16842994, 16843087};
        // Two gaps break the consecutive run: 2130969894 and 2130969897 are absent, shifting every
        // later value past its base-plus-offset position.
        IDS_p6 = new int[]{2130969872, 2130969873, 2130969874, 2130969875, 2130969876, 2130969877, 2130969878, 2130969879,
                2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887,
                2130969888, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969895, 2130969896,
                2130969898, 2130969899, 2130969900};
        IDS_q6 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130969184, 2130969196, 2130969908, 2130969963};
        IDS_E6 = new int[]{2130969958};
        // Counting the literals gives 72, so 71 is the last valid offset and any offset field
        // above 71 would throw here.
        IDS_G6 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968735, 2130968736,
                2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744,
                2130968745, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130969080,
                2130969081, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969095,
                2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969102, 2130969103, 2130969111,
                2130969212, 2130969213, 2130969214, 2130969215, 2130969223, 2130969224, 2130969225, 2130969226,
                2130969616, 2130969617, 2130969618, 2130969619, 2130969620, 2130969633, 2130969634, 2130969635,
                2130969663, 2130969664, 2130969665, 2130969752, 2130969760, 2130969822, 2130969823, 2130969824,
                2130969825, 2130969826, 2130969827, 2130969828, 2130969854, 2130969855, 2130969856};
        IDS_Z7 = new int[]{16842804, 2130969088, 2130969089};
        IDS_d8 = new int[]{16842927, 16843072, 2130968754, 2130968849, 2130968850, 2130968957, 2130968958, 2130968959,
                2130968960, 2130968961, 2130968962, 2130969444, 2130969446, 2130969499, 2130969513, 2130969578,
                2130969579, 2130969649, 2130969849, 2130969851, 2130969852, 2130970000, 2130970004, 2130970005,
                2130970006, 2130970007, 2130970008, 2130970009, 2130970011, 2130970012};
        IDS_e8 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968689};
        IDS_f8 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130970041};
        IDS_g8 = new int[]{16842960, 2130968676, 2130968950, 2130968951, 2130969066, 2130969350, 2130969567, 2130969621,
                2130969820, 2130970042, 2130970044};
        // First value 2130968954 matches the value at offset 1 of IDS_i6; the remaining four are
        // consecutive, 2130969694 to 2130969697, at offsets 1 to 4.
        IDS_h8 = new int[]{2130968954, 2130969694, 2130969695, 2130969696, 2130969697};
        // Begins with 16842752, the smallest literal in the class; valid offsets run 0 to 4.
        IDS_i8 = new int[]{16842752, 16842970, 2130969607, 2130969610, 2130969973};
        // Three values; 2130968689 and 2130968690 at offsets 1 and 2 also appear adjacent in
        // IDS_b2 and IDS_W5 at other offsets.
        IDS_j8 = new int[]{16842964, 2130968689, 2130968690};
        // Single literal, so only offset 0 is valid; it is the same value that opens the IDS_O1,
        // IDS_P1, IDS_R1 and IDS_L2 literals.
        IDS_k8 = new int[]{16842948};
        // Last assignment in the block; after it completes, every field has its value and class
        // initialization is done.
        IDS_l8 = new int[]{16842960, 16842994, 16842995};
    }
}
