package zenlario.fancy_dialog;

/**
 * Emoji stored as Unicode code points. A row with several values is one sequence that renders as a
 * single emoji. Most values exceed 65535 and do not fit a Java char. Build text with code-point
 * methods such as new String(int[], int, int), not char casts. Trailing commas in the initializers
 * are legal Java.
 */
public enum EmojiCollection {

    /**
     * This is the only constant. Every set is a package-private instance field reached through it,
     * for example Emojis.faceEmojis. Rows of the two-dimensional sets differ in length.
     */
    Emojis;

    //Smiley Emoji set
    int[] faceEmojis = new int[]{
            128512,
            128513,
            128514,
            129315,
            128515,
            128516,
            128517,
            128518,
            128521,
            128522,
            128523,
            128526,
            128525,
            128536,
            128535,
            128537,
            128538,
            9786,
            128578,
            129303,
            128519,
    };

    //Person juggling Emoji set
    int[][] jugglingEmojis = new int[][]{

            {129337},
            {129337,127997},// skin tone
            {129337,8205,9792,65039},// female

    };

    //Victory Hand Emoji set
    int[][] victoryHandEmojis = new int[][]{

            //Victory Hand Emoji
            {9996},
            {9996,127995},// skin tone
            {9996,127997},// skin tone
            {9996,127999},// skin tone

    };

    //Horns Hand Emoji set
    int[][] hornsHandEmojis = new int[][]{

            //Horns Hand Emoji
            {129304,127995},// skin tone
            {129304,127996},// skin tone
            {129304,127997},// skin tone
            {129304,127998},// skin tone

    };

    //Ok Hand Emoji set
    int[][] okHandEmojis = new int[][]{

            //Ok Hand Emoji
            {128076},
            {128076,127995},// skin tone
            {128076,127996},// skin tone
            {128076,127998},// skin tone
            {128076,127999},// skin tone

    };

    //Thumbs Up Emoji set
    int[][] thumbsUpEmojis = new int[][]{

            //Thumbs Up Emoji
            {128077},
            {128077,127995},// skin tone
            {128077,127996},// skin tone
            {128077,127997},// skin tone

    };

    //Clap Hand Emoji set
    int[][] clapHandEmojis = new int[][]{

            //Clap Hand Emoji
            {128079},
            {128079,127995},// skin tone
            {128079,127996},// skin tone
            {128079,127998},// skin tone
            {128079,127999},// skin tone
            {128079,127997},// skin tone

    };

    //Raised Hands Emoji set
    int[][] raisedHandsEmojis = new int[][]{
            //Raised Hands Emoji
            {128588},
            {128588,127995},// skin tone
            {128588,127996},// skin tone
            {128588,127998},// skin tone
            {128588,127999},// skin tone
            {128588,127997},// skin tone

    };

    //Folded Hands Emoji set
    int[][] foldedHandsEmojis = new int[][]{

            //Folded Hands Emojis
            {128591},
            {128591,127995},// skin tone
            {128591,127996},// skin tone
            {128591,127998},// skin tone
            {128591,127999},// skin tone
            {128591,127997},// skin tone

    };

    //Flower Emoji set
    int[] flowerEmojis = new int[]{

            128144,
            127800,
            127801,
            127802,

    };

    //Fireworks Emoji set
    int[] fireworksEmojis = new int[]{

            127878,

    };

    //Sparkle Emoji set
    int[] sparkleEmojis = new int[]{

            127879,
            10024,

    };

    //Party Emoji set
    int[] partyEmojis = new int[]{

            127881,
            127882,

    };

    //Regional Indicator Emoji set
    int[] regionalIndicatorEmojis = new int[]{

            127470,
            127475,

    };


}
