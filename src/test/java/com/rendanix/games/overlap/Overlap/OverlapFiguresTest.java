package com.rendanix.games.overlap.Overlap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Each task has one right answer: it must be drawn differently from every wrong one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlapFiguresTest
{
    private static final int SIZE = 90;

    private static Bitmap draw(int task, int level, int... variants)
    {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int variant : variants)
        {
            View fig = new Overlap_Figures(RuntimeEnvironment.getApplication(), SIZE, task, level, variant, false);
            fig.measure(0, 0);
            fig.layout(0, 0, SIZE, SIZE);
            fig.draw(canvas);
        }
        return bitmap;
    }

    @Test
    public void theRightPictureDiffersFromEveryWrongOne()
    {
        int[][] stackings = { { 1, 2, 3 }, { 1, 3, 2 }, { 2, 3, 1 }, { 2, 1, 3 }, { 3, 2, 1 }, { 3, 1, 2 } };
        for (int level = 0; level < 30; level++)
        {
            // Task 0: any stacking of the three pieces may be the right one.
            for (int a = 0; a < 6; a++)
            {
                for (int b = a + 1; b < 6; b++)
                    assertFalse("level " + level, draw(0, level, stackings[a]).sameAs(draw(0, level, stackings[b])));
            }
            // Tasks 1 and 2: variant 4 is right; in task 2 it is the top picture itself.
            assertTrue(draw(2, level, 1).sameAs(draw(2, level, 4)));
            for (int task = 1; task <= 2; task++)
            {
                Bitmap right = draw(task, level, 4);
                for (int wrong = 5; wrong <= 9; wrong++)
                    assertFalse("level " + level, right.sameAs(draw(task, level, wrong)));
            }
        }
    }
}
