package newapp;

import java.io.Serializable;

/**
 * The app that ShowNewAppActivity promotes: its store package, an optional page URL, its icon and
 * its title.
 */
public class StartTimeHolder implements Serializable {
    public String packageName;
    public String url;
    public String iconUrl;
    public String title;
}
