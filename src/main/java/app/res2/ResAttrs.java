/*
 * Holds shared static data and no methods: int fields with small values from 0 to 126, and int
 * arrays whose entries each run in ascending order. No field is final and none reads another, so
 * each one gets its value once during class initialization. After that, any code can reassign a
 * field or overwrite an array element, and every reader then sees the change. The abstract
 * modifier only prevents creating an instance, so all members are used through the class itself.
 */
package app.res2;

public abstract class ResAttrs {
  /**
   * These are plain ints rather than constants, so they cannot serve as case labels in a switch,
   * and several fields share a value: index9a, index9b, index9c, index9d and index9e all hold 9.
   */
  public static int index9a = 9;

  public static int index12a = 12;

  public static int index1a = 1;

  public static int index8a = 8;

  public static int index5a = 5;

  public static int index13a = 13;

  public static int index4a = 4;

  public static int index14a = 14;

  public static int index11a = 11;

  /**
   * 28 is the last valid position in styleableIds, which has 29 entries; index28b holds the same
   * value.
   */
  public static int index28a = 28;

  public static int index27a = 27;

  /**
   * A static int field with no initializer starts at 0, so this field and every other one declared
   * here without a value hold 0, the first position of any non-empty array.
   */
  public static int index0a;

  public static int index2a = 2;

  public static int index3a = 3;

  /**
   * Values of 30 and above, such as 118 here and 86 and 116 to 126 elsewhere, are in range only
   * for attrs127a, the one array with more than 30 entries; read against any other array, they
   * throw ArrayIndexOutOfBoundsException.
   */
  public static int index118a = 118;

  public static int index16a = 16;

  public static int index1b = 1;

  public static int index120a = 120;

  public static int index7a = 7;

  public static int index18a = 18;

  public static int index4b = 4;

  public static int index5b = 5;

  public static int index0b;

  public static int index20a = 20;

  public static int index9b = 9;

  public static int index0c;

  /**
   * 126 is the last valid position in attrs127a, whose length is 127.
   */
  public static int index126a = 126;

  public static int index17a = 17;

  public static int index6a = 6;

  public static int index16b = 16;

  public static int index22a = 22;

  public static int index4c = 4;

  public static int index124a = 124;

  public static int index17b = 17;

  public static int index2b = 2;

  public static int index12b = 12;

  public static int index6b = 6;

  public static int index3b = 3;

  public static int index12c = 12;

  public static int index5c = 5;

  public static int index15a = 15;

  public static int index11b = 11;

  public static int index1c = 1;

  public static int index7b = 7;

  public static int index0d;

  public static int index10a = 10;

  public static int index15b = 15;

  public static int index5d = 5;

  public static int index3c = 3;

  public static int index13b = 13;

  public static int index10b = 10;

  public static int index2c = 2;

  public static int index3d = 3;

  public static int index15c = 15;

  public static int index12d = 12;

  public static int index20b = 20;

  public static int index1d = 1;

  public static int index2d = 2;

  public static int index0e;

  public static int index2e = 2;

  public static int index1e = 1;

  public static int index12e = 12;

  public static int index7c = 7;

  public static int index0f;

  public static int index0g;

  public static int index9c = 9;

  public static int index25a = 25;

  public static int index19a = 19;

  public static int index0h;

  public static int index3e = 3;

  public static int index116a = 116;

  public static int index4d = 4;

  public static int index15d = 15;

  public static int index15e = 15;

  public static int index14b = 14;

  public static int index0i;

  public static int index122a = 122;

  public static int index4e = 4;

  public static int index0j;

  public static int index1f = 1;

  public static int index2f = 2;

  public static int index5e = 5;

  public static int index6c = 6;

  public static int index1g = 1;

  public static int index24a = 24;

  public static int index13c = 13;

  public static int index20c = 20;

  public static int index21a = 21;

  public static int index3f = 3;

  public static int index23a = 23;

  public static int index2g = 2;

  public static int index0k;

  public static int index0l;

  public static int index13d = 13;

  public static int index1h = 1;

  public static int index3g = 3;

  public static int index0m;

  public static int index1i = 1;

  public static int index22b = 22;

  public static int index6d = 6;

  public static int index1j = 1;

  public static int index4f = 4;

  public static int index7d = 7;

  public static int index5f = 5;

  public static int index5g = 5;

  public static int index18b = 18;

  public static int index3h = 3;

  public static int index8b = 8;

  public static int index2h = 2;

  public static int index1k = 1;

  /**
   * 29 is the last valid position in attrs30a, which has 30 entries, and it lies one past the end
   * of styleableIds.
   */
  public static int index29a = 29;

  public static int index1l = 1;

  public static int index3i = 3;

  public static int index3j = 3;

  public static int index10c = 10;

  public static int index2i = 2;

  public static int index5h = 5;

  public static int index10d = 10;

  public static int index4g = 4;

  public static int index0n;

  public static int index7e = 7;

  public static int index13e = 13;

  public static int index7f = 7;

  public static int index1m = 1;

  public static int index15f = 15;

  public static int index19b = 19;

  public static int index7g = 7;

  public static int index11c = 11;

  public static int index28b = 28;

  public static int index2j = 2;

  public static int index5i = 5;

  public static int index10e = 10;

  public static int index3k = 3;

  public static int index11d = 11;

  public static int index1n = 1;

  public static int index6e = 6;

  public static int index0o;

  public static int index16c = 16;

  public static int index1o = 1;

  public static int index3l = 3;

  public static int index3m = 3;

  public static int index18c = 18;

  public static int index14c = 14;

  public static int index1p = 1;

  public static int index8c = 8;

  public static int index14d = 14;

  public static int index17c = 17;

  /**
   * 86 is the only value between 30 and 115 among these fields, so, like the values from 116 up,
   * it is in range only for attrs127a.
   */
  public static int index86a = 86;

  public static int index8d = 8;

  public static int index0p;

  public static int index27b = 27;

  public static int index2k = 2;

  public static int index2l = 2;

  public static int index9d = 9;

  public static int index8e = 8;

  public static int index3n = 3;

  public static int index26a = 26;

  public static int index3o = 3;

  public static int index0q;

  public static int index14e = 14;

  public static int index5j = 5;

  public static int index6f = 6;

  public static int index0r;

  public static int index2m = 2;

  public static int index9e = 9;

  public static int index21b = 21;

  public static int index2n = 2;

  public static int index0s;

  public static int index123a = 123;

  public static int index11e = 11;

  public static int index6g = 6;

  public static int index8f = 8;

  public static int index1q = 1;

  public static int index1r = 1;

  public static int index0t;

  public static int index0u;

  public static int index2o = 2;

  public static int index2p = 2;

  public static int index0v;

  public static int index10f = 10;

  public static int index4h = 4;

  public static int index0w;

  public static int index117a = 117;

  public static int index25b = 25;

  public static int index26b = 26;

  public static int index12f = 12;

  public static int index121a = 121;

  public static int index3p = 3;

  public static int index1s = 1;

  public static int index125a = 125;

  public static int index4i = 4;

  public static int index14f = 14;

  public static int index4j = 4;

  public static int index13f = 13;

  public static int index22c = 22;

  public static int index2q = 2;

  public static int index19c = 19;

  public static int index4k = 4;

  public static int index119a = 119;

  public static int index2r = 2;

  public static int index0x;

  public static int index1t = 1;

  public static int index2s = 2;

  public static int index7h = 7;

  /**
   * Has 29 entries in ascending order, so positions run from 0 to 28; inserting, removing or
   * reordering an entry shifts which value each later position selects.
   */
  public static int[] styleableIds = new int[] {
    2130903119, 2130903126, 2130903127, 2130903333, 2130903334, 2130903335, 2130903336, 2130903337, 2130903338, 2130903377, 2130903394, 2130903395, 2130903439, 2130903527, 2130903534, 2130903540, 2130903541, 2130903544, 2130903561, 2130903579, 2130903696, 2130903784, 2130903834, 2130903841, 2130903842, 2130903953, 2130903957, 2130904061, 2130904073
  };

  /**
   * A one-entry array, so 0 is its only valid position; its single value is also the first entry
   * of attrs4e.
   */
  public static int[] attrsFlags = new int[] {
    16842931
  };

  /**
   * Also a single entry, so position 0 only; its value appears in no other array here.
   */
  public static int[] attrsOrientation = new int[] {
    16843071
  };

  /**
   * A zero-length array, so reading any position, 0 included, throws
   * ArrayIndexOutOfBoundsException and a reader has to check its length first; each new int[] is a
   * separate object, so this array and attrs0a are not the same reference even though both are
   * empty.
   */
  public static int[] emptyStyleable = new int[] {
  };

  /**
   * Has six entries, and every one except the third also appears in styleableIds.
   */
  public static int[] attrs6a = new int[] {
    2130903119, 2130903126, 2130903294, 2130903527, 2130903957, 2130904073
  };

  public static int[] attrs2a = new int[] {
    2130903460, 2130903567
  };

  /**
   * Like most arrays here, it mixes values near 16.8 million with values near 2.13 billion and
   * stays ascending across that jump; every value fits in a signed int, whose maximum is
   * 2147483647.
   */
  public static int[] attrs8a = new int[] {
    16842994, 2130903207, 2130903208, 2130903685, 2130903686, 2130903779, 2130903911, 2130903913
  };

  public static int[] attrs0a = new int[] {
  };

  /**
   * One of five four-entry arrays, attrs4a through attrs4e, so positions 0 to 3 are valid in each.
   */
  public static int[] attrs4a = new int[] {
    16843033, 2130903932, 2130904059, 2130904060
  };

  public static int[] attrs4b = new int[] {
    16843074, 2130904055, 2130904056, 2130904057
  };

  public static int[] attrs7a = new int[] {
    16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
  };

  public static int[] attrs22a = new int[] {
    16842804, 2130903113, 2130903114, 2130903115, 2130903116, 2130903117, 2130903423, 2130903424, 2130903425, 2130903426, 2130903428, 2130903429, 2130903430, 2130903431, 2130903442, 2130903485, 2130903507, 2130903516, 2130903602, 2130903678, 2130903997, 2130904031
  };

  /**
   * Has 127 entries, positions 0 to 126, making it the longest array here and the only one that
   * every position field fits inside.
   */
  public static int[] attrs127a = new int[] {
    16842839, 16842926, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903078, 2130903079, 2130903080, 2130903081, 2130903082, 2130903112, 2130903183, 2130903200, 2130903201, 2130903202, 2130903203, 2130903204, 2130903209, 2130903210, 2130903235, 2130903244, 2130903302, 2130903303, 2130903304, 2130903305, 2130903306, 2130903307, 2130903308, 2130903315, 2130903316, 2130903322, 2130903348, 2130903391, 2130903392, 2130903393, 2130903396, 2130903398, 2130903433, 2130903434, 2130903436, 2130903437, 2130903438, 2130903540, 2130903555, 2130903681, 2130903682, 2130903683, 2130903684, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694, 2130903695, 2130903810, 2130903811, 2130903812, 2130903833, 2130903835, 2130903862, 2130903864, 2130903865, 2130903866, 2130903890, 2130903891, 2130903892, 2130903893, 2130903923, 2130903924, 2130903964, 2130904008, 2130904010, 2130904011, 2130904012, 2130904014, 2130904015, 2130904016, 2130904017, 2130904025, 2130904026, 2130904075, 2130904076, 2130904077, 2130904078, 2130904108, 2130904131, 2130904132, 2130904133, 2130904134, 2130904135, 2130904136, 2130904137, 2130904138, 2130904139, 2130904140
  };

  public static int[] attrs1a = new int[] {
    2130903083
  };

  public static int[] attrs4c = new int[] {
    16843016, 2130903232, 2130903233, 2130903234
  };

  public static int[] attrs4d = new int[] {
    16843015, 2130903205, 2130903211, 2130903212
  };

  public static int[] attrs8b = new int[] {
    2130903108, 2130903109, 2130903133, 2130903301, 2130903427, 2130903521, 2130903922, 2130904043
  };

  /**
   * Nine entries, positions 0 to 8; attrs9b is the only other array of this length.
   */
  public static int[] attrs9a = new int[] {
    16842927, 16842948, 16843046, 16843047, 16843048, 2130903395, 2130903397, 2130903735, 2130903907
  };

  public static int[] attrs4e = new int[] {
    16842931, 16842996, 16842997, 16843137
  };

  public static int[] attrs2b = new int[] {
    16843436, 16843437
  };

  public static int[] attrs6b = new int[] {
    16842766, 16842960, 16843156, 16843230, 16843231, 16843232
  };

  /**
   * Has 23 entries, positions 0 to 22, so a position of 22, as held by index22a, index22b and
   * index22c, selects its last entry.
   */
  public static int[] attrs23a = new int[] {
    16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903055, 2130903075, 2130903077, 2130903085, 2130903332, 2130903550, 2130903551, 2130903791, 2130903905, 2130904080
  };

  public static int[] attrs9b = new int[] {
    16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903839, 2130903951
  };

  /**
   * Three entries, positions 0 to 2, and its first value, 16843126, is also the second entry of
   * attrs5a.
   */
  public static int[] attrs3a = new int[] {
    16843126, 16843465, 2130903800
  };

  public static int[] attrs1b = new int[] {
    2130903940
  };

  public static int[] attrs2c = new int[] {
    2130903802, 2130903808
  };

  /**
   * Has 17 entries, so positions run from 0 to 16.
   */
  public static int[] attrs17a = new int[] {
    16842970, 16843039, 16843296, 16843364, 2130903287, 2130903323, 2130903386, 2130903523, 2130903552, 2130903603, 2130903859, 2130903860, 2130903888, 2130903889, 2130903952, 2130903961, 2130904114
  };

  public static int[] attrs5a = new int[] {
    16842930, 16843126, 16843131, 16843362, 2130903834
  };

  public static int[] attrs14a = new int[] {
    16843044, 16843045, 16843074, 2130903910, 2130903925, 2130903962, 2130903963, 2130903965, 2130904049, 2130904050, 2130904051, 2130904084, 2130904091, 2130904092
  };

  /**
   * Has 16 entries, positions 0 to 15, and its last four values all appear in attrs22a as well.
   */
  public static int[] attrs16a = new int[] {
    16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903507, 2130903516, 2130903997, 2130904031
  };

  /**
   * Has 30 entries, positions 0 to 29, and it shares the run 2130903333 to 2130903338 with
   * styleableIds.
   */
  public static int[] attrs30a = new int[] {
    16842927, 16843072, 2130903206, 2130903295, 2130903296, 2130903333, 2130903334, 2130903335, 2130903336, 2130903337, 2130903338, 2130903696, 2130903697, 2130903728, 2130903736, 2130903781, 2130903782, 2130903834, 2130903953, 2130903955, 2130903956, 2130904061, 2130904065, 2130904066, 2130904067, 2130904068, 2130904069, 2130904070, 2130904071, 2130904072
  };

  public static int[] attrs5b = new int[] {
    16842752, 16842970, 2130903804, 2130903807, 2130904041
  };

  public static int[] attrs3b = new int[] {
    16842964, 2130903128, 2130903129
  };

  /**
   * Has three entries, positions 0 to 2; its first value, 16842960, also appears in attrs6b and
   * attrs23a.
   */
  public static int[] attrs3c = new int[] {
    16842960, 16842994, 16842995
  };
}
