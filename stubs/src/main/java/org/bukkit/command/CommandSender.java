// Stand-in for the Bukkit API's CommandSender: who sends a command and reads the answer.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);

    boolean isOp();
}
