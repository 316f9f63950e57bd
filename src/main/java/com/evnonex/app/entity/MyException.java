/*
 * Wraps either a plain message or a MyError, whose message then becomes the exception message.
 */
package com.evnonex.app.entity;

public class MyException extends Exception{

    private MyError mError;

    public MyException (String message){
        super(message);
    }

    public MyException(MyError error){
        super(error.getErrorMessage());
        this.mError = error;
    }

    public static MyException parse(String error){
        MyError mError = MyError.fromJson(error);
        MyException e = new MyException(mError);
        e.getErrorMessage();
        return e;
    }

    public MyError getError() {
        return mError;
    }

    /**
     * Prefers the MyError's message and falls back to the message from the String constructor when
     * no MyError was given.
     */
    String getErrorMessage(){
        if(mError != null){
            return mError.getErrorMessage();
        }else{
            return getMessage();
        }
    }
}
