/*
 * Binds a user directory screen whose only binding work is to set up 26 alphabet letter views:
 * each is tagged with its letter and passed to BindingAdapters.bindAlphabetLetter with true. There
 * are no variables and no observed fields, so the single dirty bit, 0x1, is set only by
 * invalidateAll. The constructor calls invalidateAll, so the letters are bound on the first pass
 * and again after any later invalidateAll. The user list, progress bars, empty view, result
 * container and alphabet list are found by id and handed to the base class, and nothing in this
 * binding changes them.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlevio.android.voicestorm.BindingAdapters;

public class FragmentUserDirectoryBinding extends UserDirectoryBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 27 to 32 hold the views that have an id but no binding expression; slots 0 to 26,
        // the root and the letters, are found through their binding tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(edu.ohsu.now.R.id.directory_search_empty, 27);
        sViewsWithIds.put(edu.ohsu.now.R.id.directory_result_container, 28);
        sViewsWithIds.put(edu.ohsu.now.R.id.directory_progress_top, 29);
        sViewsWithIds.put(edu.ohsu.now.R.id.directory_user_list, 30);
        sViewsWithIds.put(edu.ohsu.now.R.id.directory_alphabet_list, 31);
        sViewsWithIds.put(edu.ohsu.now.R.id.directory_progress_bottom, 32);
    }
    /**
     * The root view sits at slot 0; all this binding does to it is clear its binding marker.
     */
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterA;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterJ;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterK;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterL;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterM;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterN;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterO;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterP;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterQ;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterR;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterS;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterB;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterT;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterU;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterV;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterW;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterX;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterY;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterZ;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterC;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterD;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterE;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterF;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterG;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterH;
    @NonNull
    private final com.garlevio.android.voicestorm.customviews.DsTextView letterI;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentUserDirectoryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 slots: the root at 0, the letters at 1 to 26 and the id-only views at 27 to 32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    private FragmentUserDirectoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; the six views are passed in the order of the base class's
        // constructor parameters, not in slot order.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.ProgressBar) bindings[32]
                , (android.widget.ProgressBar) bindings[29]
                , (android.widget.FrameLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[27]
                , (androidx.recyclerview.widget.RecyclerView) bindings[30]
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's binding marker now that mapBindings has located it.
        this.rootLayout.setTag(null);
        this.letterA = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[1];
        // The letter replaces the binding marker as the view's tag, so code that reads the tag
        // gets a plain letter string such as "A". Every letter view below follows the same
        // pattern.
        this.letterA.setTag("A");
        this.letterJ = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[10];
        this.letterJ.setTag("J");
        this.letterK = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[11];
        this.letterK.setTag("K");
        this.letterL = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[12];
        this.letterL.setTag("L");
        this.letterM = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[13];
        this.letterM.setTag("M");
        this.letterN = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[14];
        this.letterN.setTag("N");
        this.letterO = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[15];
        this.letterO.setTag("O");
        this.letterP = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[16];
        this.letterP.setTag("P");
        this.letterQ = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[17];
        this.letterQ.setTag("Q");
        this.letterR = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[18];
        this.letterR.setTag("R");
        this.letterS = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[19];
        this.letterS.setTag("S");
        this.letterB = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[2];
        this.letterB.setTag("B");
        this.letterT = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[20];
        this.letterT.setTag("T");
        this.letterU = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[21];
        this.letterU.setTag("U");
        this.letterV = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[22];
        this.letterV.setTag("V");
        this.letterW = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[23];
        this.letterW.setTag("W");
        this.letterX = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[24];
        this.letterX.setTag("X");
        this.letterY = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[25];
        this.letterY.setTag("Y");
        this.letterZ = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[26];
        this.letterZ.setTag("Z");
        this.letterC = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[3];
        this.letterC.setTag("C");
        this.letterD = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[4];
        this.letterD.setTag("D");
        this.letterE = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[5];
        this.letterE.setTag("E");
        this.letterF = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[6];
        this.letterF.setTag("F");
        this.letterG = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[7];
        this.letterG.setTag("G");
        this.letterH = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[8];
        this.letterH.setTag("H");
        this.letterI = (com.garlevio.android.voicestorm.customviews.DsTextView) bindings[9];
        this.letterI.setTag("I");
        // Tags the root with this binding so the binding can later be looked up from the root
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, and it means rebind all letters.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so no id leads to a setter and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps an invalidateAll made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All 26 calls run together on each full refresh, in the same order as the field
        // declarations, and each one passes true.
        if ((dirtyFlags & 0x1L) != 0) {
                BindingAdapters.bindAlphabetLetter(this.letterA, true);
                BindingAdapters.bindAlphabetLetter(this.letterJ, true);
                BindingAdapters.bindAlphabetLetter(this.letterK, true);
                BindingAdapters.bindAlphabetLetter(this.letterL, true);
                BindingAdapters.bindAlphabetLetter(this.letterM, true);
                BindingAdapters.bindAlphabetLetter(this.letterN, true);
                BindingAdapters.bindAlphabetLetter(this.letterO, true);
                BindingAdapters.bindAlphabetLetter(this.letterP, true);
                BindingAdapters.bindAlphabetLetter(this.letterQ, true);
                BindingAdapters.bindAlphabetLetter(this.letterR, true);
                BindingAdapters.bindAlphabetLetter(this.letterS, true);
                BindingAdapters.bindAlphabetLetter(this.letterB, true);
                BindingAdapters.bindAlphabetLetter(this.letterT, true);
                BindingAdapters.bindAlphabetLetter(this.letterU, true);
                BindingAdapters.bindAlphabetLetter(this.letterV, true);
                BindingAdapters.bindAlphabetLetter(this.letterW, true);
                BindingAdapters.bindAlphabetLetter(this.letterX, true);
                BindingAdapters.bindAlphabetLetter(this.letterY, true);
                BindingAdapters.bindAlphabetLetter(this.letterZ, true);
                BindingAdapters.bindAlphabetLetter(this.letterC, true);
                BindingAdapters.bindAlphabetLetter(this.letterD, true);
                BindingAdapters.bindAlphabetLetter(this.letterE, true);
                BindingAdapters.bindAlphabetLetter(this.letterF, true);
                BindingAdapters.bindAlphabetLetter(this.letterG, true);
                BindingAdapters.bindAlphabetLetter(this.letterH, true);
                BindingAdapters.bindAlphabetLetter(this.letterI, true);
        }
    }
}
