package flow.state;

import app.session.ViewModelCallback;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.selects.SelectClause;

/**
 * A four-element tuple.
 */
public final class Quadruple {

    public final Object first;

    public final Function3 second;

    public final Function3 third;

    public final Function3 fourth;

    /**
     * The parameters are narrower than the fields: first must be a SelectClause and fourth a
     * ViewModelCallback.
     */
    public Quadruple(SelectClause first, Function3 second, Function3 third, ViewModelCallback fourth) {
        this.first  = first;
        this.second = second;
        this.third  = third;
        this.fourth = fourth;
    }
}
