package flow.state;

import app.session.ViewModelCallback;

import callbacks.ClauseCallback;

import producers.ClauseSource;

/**
 * 4-원소 튜플.
 */
public final class Quadruple {

    public final Object first;

    public final ClauseCallback second;

    public final ClauseCallback third;

    public final ClauseCallback fourth;

    /**
     * The parameters are narrower than the fields: first must be a ClauseSource and fourth a
     * ViewModelCallback.
     */
    public Quadruple(ClauseSource first, ClauseCallback second, ClauseCallback third, ViewModelCallback fourth) {
        this.first  = first;
        this.second = second;
        this.third  = third;
        this.fourth = fourth;
    }
}
