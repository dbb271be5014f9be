/*
 * Gives ENDR200 callers the shared base, with one CommonServiceImp and two JSON mappers per
 * instance, and logs under its own class.
 */
package th.co.norvodor.endrprint.controller.service;

import org.apache.log4j.Logger;

import th.co.norvodor.endrprint.controller.AbstractMasterController;

/**
 * Declares no members of its own, only the logger and what AbstractMasterController supplies.
 */
public class ENDR200Service extends AbstractMasterController {
	static Logger log = Logger.getLogger(ENDR200Service.class);

}
