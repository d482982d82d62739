package com.dalrario.apilibrary.bean;

/**
 * Common parent of the response beans; fastjson needs only its public no-arg constructor.
 */
public class BaseBean {
}
