package org.telegram.ui.tools.model;

import java.util.ArrayList;
import java.util.List;

public class ServerModel {
    /**
     * Shared by the whole process and empty at start. ApplicationLoader adds the default server,
     * and tests clear the list.
     */
    public static List<ServerModel> serverList = new ArrayList<>();
    // The base URL, ending in "/".
    public String address;
    // Sent to the server as its key.
    public String number;
    // Whether settings are sent to this server.
    public boolean check;

    public ServerModel(String address, String number, boolean check) {
        this.address = address;
        this.number = number;
        this.check = check;
    }
}
