/*
 * Serializable carrier for the details of a caller, such as zone, building, unit, floor, device
 * number, lock number, call id, occurrence time and status. Its fields are public and also have
 * plain getters and setters. The constructor gives the three String fields an empty value and
 * lockNum the value -1. Every other int field keeps the language default of 0.
 */
package com.videogo.playerapi.model.play;

import java.io.Serializable;

public class CallerInfo implements Serializable {
	public int devType;
	public String alarmOccurTime;
	public int zoneNo; // 防区号
	public int buildingNo; // 楼栋号
	public int unitNo; // 单元号
	public String callId; // 呼叫方Id
	public int floorNo; // 楼层号
	public int devNo; // 设备号(指一幢楼内的第几台该类型的设备)，
	public int lockNum;// 门锁号
	public String status;

	/**
	 * Because the strings start empty, the getters return "" rather than null unless a setter is
	 * later given null. lockNum starts at -1 rather than 0, so an unset lock number differs from
	 * lock number 0.
	 */
	public CallerInfo()
	{
		alarmOccurTime = "";
		callId = "";
		status = "";
		lockNum = -1;
	}

	public String getAlarmOccurTime() {
		return alarmOccurTime;
	}

	public int getBuildingNo() {
		return buildingNo;
	}

	public String getCallId() {
		return callId;
	}

	public int getDevNo() {
		return devNo;
	}

	public int getDevType() {
		return devType;
	}

	public int getFloorNo() {
		return floorNo;
	}

	public int getLockNum() {
		return lockNum;
	}

	public String getStatus() {
		return status;
	}

	public int getUnitNo() {
		return unitNo;
	}

	public int getZoneNo() {
		return zoneNo;
	}

	public void setAlarmOccurTime(String alarmOccurTime) {
		this.alarmOccurTime = alarmOccurTime;
	}

	public void setBuildingNo(int buildingNo) {
		this.buildingNo = buildingNo;
	}

	/**
	 * The parameter is called callerId, but it is stored in callId.
	 */
	public void setCallId(String callerId) {
		this.callId = callerId;
	}

	public void setDevNo(int devNo) {
		this.devNo = devNo;
	}

	public void setDevType(int devType) {
		this.devType = devType;
	}

	public void setFloorNo(int floorNo) {
		this.floorNo = floorNo;
	}

	public void setLockNum(int lockNum) {
		this.lockNum = lockNum;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUnitNo(int unitNo) {
		this.unitNo = unitNo;
	}

	public void setZoneNo(int zoneNo) {
		this.zoneNo = zoneNo;
	}
}
