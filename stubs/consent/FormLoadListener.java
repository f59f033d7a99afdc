// Stand-in for the UMP consent SDK: told when the consent form has loaded.
package consent;

public interface FormLoadListener {
    void onLoaded(FormController form);
}
