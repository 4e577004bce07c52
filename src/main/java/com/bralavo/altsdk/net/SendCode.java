/*
 * Holds request data plus a timestamp fixed at construction, and signs them with a shared secret
 * using double MD5.
 */
package com.bralavo.altsdk.net;

import com.bralavo.altsdk.AltSdk;
import com.bralavo.altsdk.until.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SendCode {
    public HashMap<String,Object> data=new HashMap<>();
    public String timestamp=String.valueOf(System.currentTimeMillis());
    public String sign="hellworld";
    public void dataPut(String key,Object object)
    {
        data.put(key,object);
    }
    /**
     * Drops entries whose value is null or "", stores the map as data, and sets sign to
     * md5(md5(json + secret) + timestamp). Keys are collected first and removed after the loop,
     * because removing them during iteration would throw ConcurrentModificationException.
     */
    public void setSign(HashMap map)
    {
        Iterator it=map.entrySet().iterator();
        List<String> dList=new ArrayList<>();
        while (it.hasNext())
        {
            Map.Entry entry=(Map.Entry) it.next();
            if (entry.getValue()==null||entry.getValue().equals(""))
                dList.add(entry.getKey().toString());
        }
        for (String key:dList)
            map.remove(key);
        data=map;
        String data_=AltSdk.gson.toJson(map);
        data_+= Config.BralavoSecret;
        data_= Config.md5(data_);
        data_+=timestamp;
        data_= Config.md5(data_);
        sign=data_;
    }
}
