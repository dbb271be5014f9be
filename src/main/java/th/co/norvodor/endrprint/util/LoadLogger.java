/*
 * Points the root logger's appender named PRTENDR at a new log file. initialLogger first reads the
 * root logger's first appender, which must exist and be a DailyRollingFileAppender. It then prints
 * PRTENDR's settings, detaches it, sets the file name when one is given, reopens it with
 * activateOptions, and attaches it again.
 */
package th.co.norvodor.endrprint.util;

import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

public class LoadLogger {
    
 public static Logger rLogger = Logger.getRootLogger();
 public static void initialLogger(String fileName) {
  try {
   System.out.println("setlogger1(fileName,level,pattern) in LoadLogger.java ---> Called");
   // When the root logger has no appenders, nextElement throws; the outer catch prints the
   // exception and nothing is reconfigured.
   if(!rLogger.getAllAppenders().hasMoreElements()){
    DailyRollingFileAppender firstAppender = (DailyRollingFileAppender)rLogger.getAllAppenders().nextElement();
    System.out.println("no initial");
   }
    DailyRollingFileAppender firstAppender = (DailyRollingFileAppender)rLogger.getAllAppenders().nextElement();
    System.out.println("default file name : " + firstAppender.getName());
    
    
    
    if(Logger.getRootLogger().getAppender("PRTENDR") != null){
     DailyRollingFileAppender r = (DailyRollingFileAppender) Logger.getRootLogger().getAppender("PRTENDR");
     System.out.println(" Appender Name  = "+r.getName());
        if(r.getFile()!=null){       
             System.out.println(" File           = "+r.getFile());
        }else{
         System.out.println(" File           =  NULL");
        }
        
        System.out.println(" Layout         = "+r.getLayout().getClass().getName());
        
        // A layout other than PatternLayout throws here, before the appender is detached, so the
        // appender stays as it was.
        PatternLayout p = (PatternLayout)r.getLayout();
        System.out.println("  ConversionPattern =  "+p.getConversionPattern());
        
        System.out.println("  Threshold         =  "+r.getThreshold());
        
        Logger.getRootLogger().removeAppender(
          Logger.getRootLogger().getAppender("PRTENDR"));
        
        if(fileName != null){
            r.setFile(fileName);
            System.out.println(" setting fileName     = "+r.getFile());
            rLogger.info(" setting fileName     = "+r.getFile());
        }
        // This opens the newly set file; with a null name the appender is reopened with its
        // existing file setting.
        r.activateOptions(); 
          Logger.getRootLogger().addAppender(r);      
    }
      
   rLogger.info("Load log4j successfully................");
  } catch (Exception e) {
   e.printStackTrace();
   System.out.println(" exception in setlogger1() in LoadLogger.java  " +e);
  }
 }

}
