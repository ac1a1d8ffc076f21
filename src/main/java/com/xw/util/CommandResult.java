package com.xw.util;

/**
 * What a RootShell run gave: the shell's exit code and, when captured, its output and error text.
 */
public class CommandResult {
    public final int exitCode;
    public final String output;
    public final String errorOutput;

    public CommandResult(int exitCode, String output, String errorOutput) {
        this.exitCode = exitCode;
        this.output = output;
        this.errorOutput = errorOutput;
    }
}
