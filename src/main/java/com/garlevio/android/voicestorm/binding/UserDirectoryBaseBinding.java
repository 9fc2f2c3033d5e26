/*
 * Abstract data binding that exposes the user directory's views as public final fields, each
 * assigned once in the constructor from the subclass's arguments. It binds no variables, so it
 * declares no setters.
 */
package com.garlevio.android.voicestorm.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class UserDirectoryBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout alphabetList;
    @NonNull
    public final ProgressBar progressBottom;
    @NonNull
    public final ProgressBar progressTop;
    @NonNull
    public final FrameLayout resultContainer;
    @NonNull
    public final LinearLayout searchEmpty;
    @NonNull
    public final RecyclerView userList;

    /**
     * progressBottom comes before progressTop in the argument list; both are ProgressBars, so
     * swapping them at the call site would still compile and wire the wrong bar to each field.
     */
    protected UserDirectoryBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout alphabetList, ProgressBar progressBottom, ProgressBar progressTop, FrameLayout resultContainer, LinearLayout searchEmpty, RecyclerView userList) {
        super(bindingComponent, root, localFieldCount);
        this.alphabetList = alphabetList;
        this.progressBottom = progressBottom;
        this.progressTop = progressTop;
        this.resultContainer = resultContainer;
        this.searchEmpty = searchEmpty;
        this.userList = userList;
    }
}
