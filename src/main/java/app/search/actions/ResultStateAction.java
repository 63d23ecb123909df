package app.search.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import ru.dalmenix.search2.repositories.PhotoDetailsRepository;

import app.fenbefen.model.AgeGroupOptionUi;

public final class ResultStateAction implements Function0 {
    public final int kind;
    public final Object source;
    public final Object target;

    public ResultStateAction(int kind, Object source, Object target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The roles swap by kind. For kind 0, source is the callback and target the option. For
        // other kinds, source is a Comment stored into the MutableState target.
        switch (this.kind) {
            case 0:
                ((Function1) this.source).invoke((AgeGroupOptionUi) this.target);
                return Unit.INSTANCE;
            default:
                ((MutableState) this.target).setValue((PhotoDetailsRepository.Comment) this.source);
                return Unit.INSTANCE;
        }
    }
}
