package memory.firebase.google.com.memory_kids.fragments;

import androidx.fragment.app.Fragment;

import memory.firebase.google.com.memory_kids.events.EventObserver;

/**
 * A screen that receives the events it subscribes to.
 */
public class BaseGameFragment extends Fragment implements EventObserver {
}
