package com.valvodor.switchbot;

/**
 * Implemented by activities so that fragments can report a state code and message to them.
 */
public interface OnFragmentInteractionListener {

    // update state to activity
    void onFragmentInteraction(int state,String Message);
}
