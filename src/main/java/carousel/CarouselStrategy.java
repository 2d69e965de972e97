/*
 * Builds the keyline layout for a Material carousel from the container's length and the child's
 * measured size plus margins. It derives large, medium and small item sizes, then scores every mix
 * of large-item count, medium count and small count through Keyline. It then lays out the winning
 * mix between two masked items placed just beyond each end and returns the resulting KeylineState.
 */
package carousel;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.math.MathUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.mv0;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.raldafen.incognito.R;

/**
 * Arranges carousel items into large, medium and small keylines, picking the
 * combination with the lowest cost.
 */
public final class CarouselStrategy extends mv0 {
    /**
     * Going by the loops below, primaryCounts holds the small-item counts tried and
     * secondaryCounts the medium counts. A single medium item is tried before none.
     */
    public static final int[] primaryCounts = {1};
    public static final int[] secondaryCounts = {1, 0};

    /**
     * Combines the counts with the sizes to make candidates and lays out the cheapest one. The
     * result depends only on the layout manager's orientation and size and on this child's
     * measured size and margins.
     */
    @Override
    public final KeylineState c(CarouselHost layoutManager, View child) {
        CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) layoutManager;
        // Uses width as the main axis when horizontal and height otherwise. Margins on that axis
        // are counted into every item size.
        float mainDimension = (float) carouselLayoutManager.getHeight();
        if (carouselLayoutManager.isHorizontal()) {
            mainDimension = (float) carouselLayoutManager.getWidth();
        }
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
        float containerSpacing = (float) (layoutParams.topMargin + layoutParams.bottomMargin);
        float childMainSize = (float) child.getMeasuredHeight();
        if (carouselLayoutManager.isHorizontal()) {
            containerSpacing = (float) (layoutParams.leftMargin + layoutParams.rightMargin);
            childMainSize = (float) child.getMeasuredWidth();
        }
        float smallSizeMin = containerSpacing + child.getContext().getResources().getDimension(R.dimen.m3_carousel_small_item_size_min);
        float smallSizeMax = containerSpacing + child.getContext().getResources().getDimension(R.dimen.m3_carousel_small_item_size_max);
        // Example with margins 0, container 1000, child 300 and small bounds 40 to 100: large =
        // min(300, 1000) = 300, small = clamp(100, 40, 100) = 100, and medium = (300 + 100) / 2 =
        // 200.
        float largeSize = Math.min(containerSpacing + childMainSize, mainDimension);
        float smallSize = MathUtils.clamp(containerSpacing + (childMainSize / 3), containerSpacing + child.getContext().getResources().getDimension(R.dimen.m3_carousel_small_item_size_min), containerSpacing + child.getContext().getResources().getDimension(R.dimen.m3_carousel_small_item_size_max));
        float mediumSize = (largeSize + smallSize) / 2.0f;
        int maxPrimaryCnt = Integer.MIN_VALUE;
        for (int primaryCount : primaryCounts) {
            maxPrimaryCnt = Math.max(maxPrimaryCnt, primaryCount);
        }
        int maxSecondaryCnt = Integer.MIN_VALUE;
        for (int secondaryCount : secondaryCounts) {
            maxSecondaryCnt = Math.max(maxSecondaryCnt, secondaryCount);
        }
        // Fewest large items is the room left after one medium item and one maximum-size small
        // item, divided by the large size and floored, with a minimum of 1. In the example that is
        // floor((1000 - 200 - 100) / 300) = 2, and the most is ceil(1000 / 300) = 4.
        double minNumLargeItems =
                Math.max(1.0D, Math.floor((mainDimension - (((float) maxSecondaryCnt) * mediumSize) - (((float) maxPrimaryCnt) * smallSizeMax)) / largeSize));
        int maxNumLargeItems = (int) Math.ceil(mainDimension / largeSize);

        // Large counts are listed from most to fewest, so the example tries {4, 3, 2}.
        int[] itemCounts = new int[(maxNumLargeItems - ((int) minNumLargeItems) + 1)];
        for (int i = 0; i < itemCounts.length; i++) {
            itemCounts[i] = maxNumLargeItems - i;
        }

        Keyline bestKeyline = null;
        int id = 1;
        // Stops early once an arrangement with no cost is found
        outer:
        for (int numLargeItems : itemCounts) {
            for (int numMediumItems : secondaryCounts) {

                for (int numSmallItems : primaryCounts) {

                    Keyline keyline =
                            new Keyline(
                                    id,
                                    smallSize,
                                    smallSizeMin,
                                    smallSizeMax,
                                    numSmallItems,
                                    mediumSize,
                                    numMediumItems,
                                    largeSize,
                                    numLargeItems,
                                    mainDimension
                            );
                    // Only a strictly lower cost replaces the best candidate, so ties keep the
                    // earlier one, which has more large items and a medium item before none.
                    if (bestKeyline == null || keyline.cost < bestKeyline.cost) {
                        bestKeyline = keyline;
                        if (bestKeyline.cost == 0.0f) {
                            break outer;
                        }
                    }
                    id++;
                }
            }
        }

        float containerSize = mainDimension;

        // The masking items use the gone size plus margins. The first is centred half its size
        // before 0 and the last half its size past the container end.
        float maskItemSize = (child.getContext().getResources().getDimension(R.dimen.m3_carousel_gone_size)) + containerSpacing;
        int containerSide = 0;

        float pos = containerSide - (maskItemSize / 2.0f);

        // Large centres fall at L/2, 3L/2, and so on, and the large run ends at count times L. The
        // medium centre follows at that end plus M/2, and the small centre at the end plus M plus
        // S/2. In the example with 2 large, 1 medium and 1 small that gives 150, 450, 700 and 850.
        float leftBoundOffset = (bestKeyline.largeSize / 2.0f) + containerSide;
        int largeCount = bestKeyline.largeCount;
        float focalSize = bestKeyline.largeSize;
        float leftBound = (Math.max(0, largeCount - 1) * focalSize) + leftBoundOffset;
        float largeEnd = (focalSize / 2.0f) + leftBound;
        int mediumCount = bestKeyline.mediumCount;
        if (mediumCount > 0) {
            leftBound = (bestKeyline.mediumSize / 2.0f) + largeEnd;
        }

        float focusedBound;
        if (mediumCount > 0) {
            focusedBound = (bestKeyline.mediumSize / 2.0f) + leftBound;
        } else {
            focusedBound = largeEnd;
        }

        int smallCount = bestKeyline.smallCount;
        float rightBoundOffset;
        if (smallCount > 0) {
            rightBoundOffset = (bestKeyline.smallSize / 2.0f) + focusedBound;
        } else {
            rightBoundOffset = leftBound;
        }

        float endPos = containerSize + (maskItemSize / 2.0f);

        float maxValue = (float) 1.0;
        // Each mask is 1 - (size - margins) / (focal - margins), so the focal size gets 0. In the
        // example, small gets 1 - 100/300 ≈ 0.67 and medium ≈ 0.33. Going by later use,
        // leftBoundMaskShift serves the small items and rightBoundMaskShift the medium one.
        float maxNonFocalKeylineCutoff = maxValue - ((maskItemSize - containerSpacing) / (focalSize - containerSpacing));
        float leftBoundMaskShift = maxValue - ((bestKeyline.smallSize - containerSpacing) / (focalSize - containerSpacing));
        float rightBoundMaskShift = maxValue - ((bestKeyline.mediumSize - containerSpacing) / (focalSize - containerSpacing));

        KeylineBuilder builder = new KeylineBuilder(focalSize);
        builder.addKeyline(pos, maxNonFocalKeylineCutoff, maskItemSize, false);

        float itemSize = bestKeyline.largeSize;
        // Large keylines are the only ones marked focal (true), and each has mask 0.
        if (largeCount > 0 && !(itemSize <= 0.0f)) {
            for (int i = 0; i < largeCount; i++) {
                float keylineLocation = (i * itemSize) + leftBoundOffset;
                builder.addKeyline(keylineLocation, 0.0f, itemSize, true);
            }
        }

        if (mediumCount > 0) {
            builder.addKeyline(leftBound, rightBoundMaskShift, bestKeyline.mediumSize, false);
        }

        if (smallCount > 0) {
            itemSize = bestKeyline.smallSize;
            // This check also skips the small keylines when the small size is zero or negative.
            if (!(smallCount <= 0 || itemSize <= 0.0f)) {
                for (int i = 0; i < smallCount; i++) {
                    float keylineLocation = (i * itemSize) + rightBoundOffset;
                    builder.addKeyline(keylineLocation, leftBoundMaskShift, itemSize, false);
                }
            }
        }

        // Keylines are added in order of increasing position: start mask, large, medium, small,
        // end mask.
        builder.addKeyline(endPos, maxNonFocalKeylineCutoff, maskItemSize, false);

        KeylineState state = builder.build();
        return state;
    }

}
