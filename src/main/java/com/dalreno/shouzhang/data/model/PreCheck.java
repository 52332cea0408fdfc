/*
 * Carries two integer flags from a pre-check response. isPass and isRegister treat only the value
 * 1 as true, so 0, 2 or any other number reads as false.
 */
package com.dalreno.shouzhang.data.model;

public class PreCheck extends AbstractBaseData {

    private int pass;
    private int register;

    public int getPass() {
        return pass;
    }

    public int getRegister() {
        return register;
    }

    public boolean isPass() {
        return pass == 1;
    }

    public boolean isRegister() {
        return register == 1;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    public void setRegister(int register) {
        this.register = register;
    }
}
